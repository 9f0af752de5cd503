/*
 * Holds a parsed reply with a license list and a status object, and Gson leaves either null when
 * its JSON key is missing.
 */
package app.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import mx.com.rallaren.selsator.models.Response

data class GetActiveLicensesResponse(
    @SerializedName("listaLicencias")
    @Expose
    val licenses: List<OnlineLicense>? = null,

    @SerializedName("respuesta")
    @Expose
    val response: Response? = null
)
