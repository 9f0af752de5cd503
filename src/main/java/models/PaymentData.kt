package models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A licence's registered payments: how many there are, and the folio of the payment to use.
 */
data class PaymentData(
    @Expose @SerializedName("cantidad") val count: Int = 0,
    @Expose @SerializedName("folioPago") val folio: Int = 0
)
