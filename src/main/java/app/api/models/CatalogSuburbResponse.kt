/*
 * Gson model for a reply with the list of suburbs, read from the "colonias" key, plus a response
 * status.
 */
package app.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import mx.com.rallaren.selsator.models.Response
import mx.com.rallaren.selsator.models.Suburb

data class CatalogSuburbResponse(
    @Expose
    @SerializedName("colonias")
    var suburbList: List<Suburb>? = null,
    @Expose
    @SerializedName("respuesta")
    var response: Response? = null)
