package app.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName as SerialName

/**
 * folio maps to folioCita; it is private and nullable.
 */
data class Folio(
    @field:Expose
    @field:SerialName("folioCita")
    private val folio: String? = null
)
