package app.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A licence the server lists as active for a phone.
 */
data class OnlineLicense(
    @Expose @SerializedName("numeroLicencia") val licenseNumber: String? = null
)
