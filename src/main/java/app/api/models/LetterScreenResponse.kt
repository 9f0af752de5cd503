/*
 * Parses a reply where esError falls back to false when its key is absent, so a missing flag reads
 * the same as an explicit false.
 */
package app.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LetterScreenResponse(
    @SerializedName("esError")
    @Expose
    val esError: Boolean = false,

    @SerializedName("imagen")
    @Expose
    val imagen: String? = null,

    @SerializedName("msg")
    @Expose
    val msg: String? = null

)
