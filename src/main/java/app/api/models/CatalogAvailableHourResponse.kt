/*
 * Gson model for a reply holding one module schedule and a response status, each left null when
 * its key is missing.
 */
package app.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import mx.com.rallaren.selsator.models.Response

data class CatalogAvailableHourResponse(
    @Expose
    @SerializedName("horarioModulo")
    var moduleSchedule: CatalogAvailableSchedule? = null,
    @Expose
    @SerializedName("respuesta")
    var response: Response? = null)
