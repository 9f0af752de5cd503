package app.api.models

import mx.com.rallaren.selsator.models.Response
import v7.Expose
import v7.SerialName

/**
 * isActive falls back to false when esActiva is absent from the payload.
 */
data class ValidateEnrollmentResponse(
    @field:Expose
    @field:SerialName("esActiva")
    val isActive: Boolean = false,
    @field:Expose
    @field:SerialName("respuesta")
    val response: Response? = null
)
