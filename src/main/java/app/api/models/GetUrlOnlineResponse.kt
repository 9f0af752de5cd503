/*
 * Holds a parsed reply where the "url" key fills qr, and a missing status object stays null.
 */
package app.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import mx.com.rallaren.selsator.models.Response

data class GetUrlOnlineResponse(
    @SerializedName("url")
    @Expose
    val qr: Qr? = null,

    @SerializedName("respuesta")
    @Expose
    val response: Response? = null
)
