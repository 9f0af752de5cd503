/*
 * Gson model for the validity catalog reply, pairing the vigencia list of Validity entries with
 * the respuesta status object.
 */
package app.api.models

import mx.com.rallaren.selsator.models.Response
import mx.com.rallaren.selsator.models.Validity
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName as SerialName

/**
 * Every parameter has a default, so a JSON key that is absent leaves its field null.
 */
data class CatalogValidityResponse(
    @field:Expose
    @field:SerialName("vigencia")
    val validity: List<Validity>? = null,
    @field:Expose
    @field:SerialName("respuesta")
    val response: Response? = null
)
