/*
 * Holds a single URL read from the JSON "url" key.
 */
package app.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Qr (
    @Expose
    @SerializedName("url")
    var url: String? = null)
