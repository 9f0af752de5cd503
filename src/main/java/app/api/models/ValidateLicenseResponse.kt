/*
 * Gson model for the license validation reply, carrying the validaLicencia Elicense ids and the
 * respuesta status object.
 */
package app.api.models

import mx.com.rallaren.selsator.models.Response
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName as SerialName

/**
 * Either field stays null when its JSON key is absent.
 */
data class ValidateLicenseResponse(
    @field:Expose
    @field:SerialName("validaLicencia")
    val eLicense: Elicense? = null,
    @field:Expose
    @field:SerialName("respuesta")
    val response: Response? = null
)
