package app.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import mx.com.rallaren.selsator.models.Response

/**
 * Representa la respuesta al validar un numero de celular.
 * */
data class PhoneVerificationResponse(
    @Expose @SerializedName("respuesta") val response: Response? = null
)
