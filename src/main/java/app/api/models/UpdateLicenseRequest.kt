/*
 * Gson request body of eight integer IDs and an optional email, written under the JSON keys given
 * by each annotation.
 */
package app.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * An ID left unset is sent as 0, while a null email is left out by Gson's default settings; the
 * keys "IdRegistroPago" and "Email" are capitalized and must match exactly.
 */
data class UpdateLicenseRequest (
    @Expose
    @SerializedName("idElicencia")
    var idElicense: Int = 0,
    @Expose
    @SerializedName("idMovimiento")
    var idMovement: Int = 0,
    @Expose
    @SerializedName("idDocumento")
    var idDocument: Int = 0,
    @Expose
    @SerializedName("idVigencia")
    var idValidity: Int = 0,
    @Expose
    @SerializedName("idPersona")
    var idUser: Int = 0,
    @Expose
    @SerializedName("idModulo")
    var idOffice: Int = 0,
    @Expose
    @SerializedName("idProyecto")
    var idProject: Int = 0,
    @Expose
    @SerializedName("IdRegistroPago")
    var paymentId: Int = 0,
    @Expose
    @SerializedName("Email")
    var email: String? = null)
