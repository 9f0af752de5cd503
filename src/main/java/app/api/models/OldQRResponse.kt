/*
 * Parses a reply holding a PersonaLicencia and a status. With no default value, Gson may still
 * leave personLicense null.
 */
package app.api.models

import com.google.gson.annotations.SerializedName
import mx.com.rallaren.selsator.models.Response

data class OldQRResponse(
    @SerializedName("personaLicencia")
    val personLicense: PersonaLicencia,

    @SerializedName("respuesta")
    val response: Response? = null
)
