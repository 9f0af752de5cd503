package app.license2

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the JSON names nombreConfiguracion and valorConfiguracion onto key and value.
 */
data class ConfigEntity(
    val id: Int = 0,
    @SerializedName("nombreConfiguracion") val key: String? = null,
    @SerializedName("valorConfiguracion") val value: String? = null,
    val version: String? = null
)
