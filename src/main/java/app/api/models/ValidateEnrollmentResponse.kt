/*
 * Gson model for the enrollment check reply, holding the esActiva flag and the respuesta status
 * object.
 */
package app.api.models

import mx.com.rallaren.selsator.models.Response
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName as SerialName

/**
 * A missing esActiva key reads as false, exactly like an inactive enrollment.
 */
data class ValidateEnrollmentResponse(
    @field:Expose
    @field:SerialName("esActiva")
    val isActive: Boolean = false,
    @field:Expose
    @field:SerialName("respuesta")
    val response: Response? = null
)
