package models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import mx.com.rallaren.selsator.models.Response

/**
 * Answer of the payment check (ValidaPago): the status and the licence's registered payments.
 */
data class PaymentResponse(
    @Expose @SerializedName("respuesta") val status: Response = Response(),
    @Expose @SerializedName("datosPago") val paymentData: PaymentData = PaymentData()
)
