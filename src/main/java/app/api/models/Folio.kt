package app.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName as SerialName

/**
 * folio maps to folioCita; it is nullable.
 */
data class Folio(
    @field:Expose
    @field:SerialName("folioCita")
    val folio: String? = null
)
