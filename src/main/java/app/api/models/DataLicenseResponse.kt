/*
 * Gson model for the license data reply, carrying a LicenseEntity under personaLicencia plus the
 * respuesta status object.
 */
package app.api.models

import mx.com.rallaren.selsator.models.Response
import app.license2.LicenseEntity
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName as SerialName

/**
 * Both fields default to null, so callers check them before use.
 */
data class DataLicenseResponse(
    @field:Expose
    @field:SerialName("personaLicencia")
    val licenseData: LicenseEntity? = null,
    @field:Expose
    @field:SerialName("respuesta")
    val response: Response? = null
)
