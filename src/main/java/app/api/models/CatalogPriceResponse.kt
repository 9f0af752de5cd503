/*
 * Gson model for a reply with a single license price object and a response status.
 */
package app.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import mx.com.rallaren.selsator.models.Response

data class CatalogPriceResponse(
    @Expose
    @SerializedName("costoLicencia")
    var licensePrice: Price? = null,
    @Expose
    @SerializedName("respuesta")
    var response: Response? = null)
