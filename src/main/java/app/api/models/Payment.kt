/*
 * Parses payment details where a missing folio becomes 0 and the two missing text fields become
 * null.
 */
package app.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Payment(
    @SerializedName("lineaCaptura")
    @Expose
    val captureLine: String? = null,

    @SerializedName("folioPago")
    @Expose
    val folio: Int = 0,

    @SerializedName("comentarios")
    @Expose
    val comments: String? = null
)
