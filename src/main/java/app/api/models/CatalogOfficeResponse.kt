/*
 * Gson model for a reply with the list of offices, read from the "modulos" key, plus a response
 * status.
 */
package app.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import mx.com.rallaren.selsator.models.Office
import mx.com.rallaren.selsator.models.Response

data class CatalogOfficeResponse(
    @Expose
    @SerializedName("modulos")
    var officeList: List<Office>? = null,
    @Expose
    @SerializedName("respuesta")
    var response: Response? = null)
