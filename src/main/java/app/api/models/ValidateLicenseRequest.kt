/*
 * Gson request body for license validation, bundling the reading type, request id, holder details,
 * phone identity, location and project id into one JSON object.
 */
package app.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName as SerialName

/**
 * Every field is a var with a default, so an instance can start empty and be filled step by step.
 * Numbers left unset serialize as 0 or 0.0. Strings left unset stay null, which Gson omits from
 * the JSON unless serializeNulls is turned on.
 */
data class ValidateLicenseRequest(
    @field:Expose
    @field:SerialName("tipoLectura")
    var type: Int = 0,
    @field:Expose
    @field:SerialName("idSolicitud")
    var idRequest: Int = 0,
    @field:Expose
    @field:SerialName("numeroLicencia")
    var licenseNumber: String? = null,
    @field:Expose
    @field:SerialName("nombrePersona")
    var name: String? = null,
    @field:Expose
    @field:SerialName("fechaNacimiento")
    var birthday: String? = null,
    @field:Expose
    @field:SerialName("marcaTelefono")
    var phoneBrand: String? = null,
    @field:Expose
    @field:SerialName("uid")
    var uid: String? = null,
    @field:Expose
    @field:SerialName("idTipoTelefono")
    var idPhoneType: Int = 0,
    @field:Expose
    @field:SerialName("latitud")
    var latitude: Double = 0.0,
    @field:Expose
    @field:SerialName("longitud")
    var longitude: Double = 0.0,
    @field:Expose
    @field:SerialName("os")
    var os: String? = null,
    @field:Expose
    @field:SerialName("idFireBase")
    var fireBaseId: String? = null,
    @field:Expose
    @field:SerialName("idProyecto")
    var idProject: Int = 0
)
