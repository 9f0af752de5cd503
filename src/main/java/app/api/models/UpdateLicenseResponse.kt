/*
 * Gson model for a reply carrying the update data object and a response status, both nullable.
 */
package app.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import mx.com.rallaren.selsator.models.Response

data class UpdateLicenseResponse (
    @Expose
    @SerializedName("datosRenovacion")
    var updateLicenseData: UpdateLicense? = null,
    @Expose
    @SerializedName("respuesta")
    var response: Response? = null)
