package app.api.models

import mx.com.rallaren.selsator.models.Response
import mx.com.rallaren.selsator.models.Town
import v7.Expose
import v7.SerialName

/**
 * Fields map to the serialized keys; a missing key leaves either field null.
 */
data class CatalogTownResponse(
    @field:Expose
    @field:SerialName("municipios")
    val townList: List<Town>? = null,
    @field:Expose
    @field:SerialName("respuesta")
    val response: Response? = null
)
