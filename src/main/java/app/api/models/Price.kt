/*
 * Gson model for price data: a cost, a discount and a boolean flag, all three nullable.
 */
package app.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Price (
    @Expose
    @SerializedName("costo")
    var quantity: Double? = null,
    @Expose
    @SerializedName("descuento")
    var discount: Double? = null,
    @Expose
    @SerializedName("porcentaje")
    var porcentage: Boolean? = null)
