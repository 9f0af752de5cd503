/*
 * Gson model for the town catalog reply, pairing the municipios list of Town entries with the
 * shared respuesta status object.
 */
package app.api.models

import mx.com.rallaren.selsator.models.Response
import mx.com.rallaren.selsator.models.Town
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName as SerialName

/**
 * Every parameter has a default, so a JSON key that is absent leaves its field null.
 */
data class CatalogTownResponse(
    @field:Expose
    @field:SerialName("municipios")
    val townList: List<Town>? = null,
    @field:Expose
    @field:SerialName("respuesta")
    val response: Response? = null
)
