package app.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import mx.com.rallaren.selsator.models.Response

/**
 * Answer of the licence activation (ActivaLicencia).
 */
data class LicenseResponse(
    @Expose @SerializedName("respuesta") val response: Response? = null
)
