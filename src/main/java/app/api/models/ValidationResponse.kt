package app.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import mx.com.rallaren.selsator.models.Response

/**
 * Answer of the mobile payment request (GeneraPagoMovil).
 */
data class ValidationResponse(
    @Expose @SerializedName("respuesta") val response: Response? = null,
    @Expose @SerializedName("referencia") val reference: String? = null,
    @Expose @SerializedName("pago") val payment: Payment? = null
)
