package app.api.models

import mx.com.rallaren.selsator.models.Response
import app.license2.LicenseData
import v7.Expose
import v7.SerialName

/**
 * License data and status are both nullable; absent keys yield null, not an exception.
 */
data class DataLicenseResponse(
    @field:Expose
    @field:SerialName("personaLicencia")
    val licenseData: LicenseData? = null,
    @field:Expose
    @field:SerialName("respuesta")
    val response: Response? = null
)
