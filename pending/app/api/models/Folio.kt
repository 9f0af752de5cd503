package app.api.models

import v7.Expose
import v7.SerialName

/**
 * folio maps to folioCita; it is private and nullable.
 */
data class Folio(
    @field:Expose
    @field:SerialName("folioCita")
    private val folio: String? = null
)
