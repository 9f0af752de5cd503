/*
 * Gson model for the version check reply, holding a validation flag, the current version text and
 * the respuesta status object.
 */
package app.api.models

import mx.com.rallaren.selsator.models.Response
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName as SerialName

/**
 * Absent keys keep the defaults false and empty string, but an explicit JSON null still sets
 * versionStr to null.
 */
data class CheckVersionResponse(
    @field:Expose
    @field:SerialName("respuestaValidacion")
    val validation: Boolean = false,
    @field:Expose
    @field:SerialName("versionActual")
    val versionStr: String? = "",
    @field:Expose
    @field:SerialName("respuesta")
    val response: Response? = null
)
