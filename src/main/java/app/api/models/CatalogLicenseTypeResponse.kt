/*
 * Gson model for a reply listing license types plus a response status, mapping the Spanish JSON
 * keys onto English property names.
 */
package app.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import mx.com.rallaren.selsator.models.LicenseType
import mx.com.rallaren.selsator.models.Response

data class CatalogLicenseTypeResponse(
    @Expose
    @SerializedName("tipoLicencias")
    var licenseTypeList: List<LicenseType>? = null,
    @Expose
    @SerializedName("respuesta")
    var response: Response? = null)
