/*
 * Holds one named configuration value with its id and version, read from JSON through Gson; the
 * getters are renamed for Java callers.
 */
package app.license2

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson can build an instance when JSON keys are absent.
 */
data class ConfigEntity(
    @get:JvmName("getConfigId") val id: Int = 0,
    @SerializedName("nombreConfiguracion") @get:JvmName("getConfigKey") val key: String? = null,
    @SerializedName("valorConfiguracion") @get:JvmName("getConfigValue") val value: String? = null,
    @get:JvmName("getConfigVersion") val version: String? = null
)
