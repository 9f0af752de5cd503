package app.api.models

import mx.com.rallaren.selsator.models.Response
import mx.com.rallaren.selsator.models.Validity
import v7.Expose
import v7.SerialName

/**
 * Validity list and response status both stay null when the key is absent.
 */
data class CatalogValidityResponse(
    @field:Expose
    @field:SerialName("vigencia")
    val validity: List<Validity>? = null,
    @field:Expose
    @field:SerialName("respuesta")
    val response: Response? = null
)
