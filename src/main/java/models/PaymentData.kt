package models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A licence's registered payments: how many there are.
 */
data class PaymentData(
    @Expose @SerializedName("cantidad") val count: Int = 0
)
