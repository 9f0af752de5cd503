package app.api.models

import mx.com.rallaren.selsator.models.Response
import v7.Expose
import v7.SerialName

/**
 * The validaLicencia object maps to Elicense; it is null when the key is missing.
 */
data class ValidateLicenseResponse(
    @field:Expose
    @field:SerialName("validaLicencia")
    val eLicense: Elicense? = null,
    @field:Expose
    @field:SerialName("respuesta")
    val response: Response? = null
)
