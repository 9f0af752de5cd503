/*
 * Gson model of one day: the dia number and a horarios map of strings to strings, defaulting to 0
 * and null.
 */
package app.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName as SerialName

data class Day(
    @field:Expose
    @field:SerialName("dia")
    val day: Int = 0,
    @field:Expose
    @field:SerialName("horarios")
    val schedule: Map<String, String>? = null
)
