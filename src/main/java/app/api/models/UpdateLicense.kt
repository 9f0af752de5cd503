/*
 * Gson model for three integer IDs in a reply; each stays 0 when its key is missing.
 */
package app.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UpdateLicense(
    @Expose
    @SerializedName("idTramite")
    var idProcedure: Int = 0,
    @Expose
    @SerializedName("idFlujo")
    var idFlow: Int = 0,
    @Expose
    @SerializedName("idPersona")
    var idUser: Int = 0)
