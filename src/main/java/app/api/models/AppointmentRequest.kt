package app.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Representa la cita a guardar.
 * */
data class AppointmentRequest(
    @Expose @SerializedName("idFireBase") var firebaseID: String? = null,
    @Expose @SerializedName("latitud") var latitude: Double = 0.0,
    @Expose @SerializedName("longitud") var longitude: Double = 0.0,
    @Expose @SerializedName("comentarios") var comments: String? = null,
    @Expose @SerializedName("email") var email: String? = null,
    @Expose @SerializedName("idMovimiento") var idMovement: Int = 0,
    @Expose @SerializedName("idDocumento") var idDocumentype: Int = 0,
    @Expose @SerializedName("idVigencia") var idValidity: Int = 0,
    @Expose @SerializedName("nombrePersona") var name: String? = null,
    @Expose @SerializedName("apellidoPaterno") var lastName: String? = null,
    @Expose @SerializedName("apellidoMaterno") var middleName: String? = null,
    @Expose @SerializedName("curp") var curp: String? = null,
    @Expose @SerializedName("rfc") var rfc: String? = null,
    @Expose @SerializedName("fechaNacimiento") var birthdate: String? = null,
    @Expose @SerializedName("idGenero") var idGender: Int = 0,
    @Expose @SerializedName("numeroTelefono") var phoneNumber: String? = null,
    @Expose @SerializedName("calle") var street: String? = null,
    @Expose @SerializedName("numExt") var streetNumber: String? = null,
    @Expose @SerializedName("numInt") var apartmentNumber: String? = null,
    @Expose @SerializedName("codigoPostal") var zip: String? = null,
    @Expose @SerializedName("idEstado") var idState: Int = 0,
    @Expose @SerializedName("idMunicipio") var idTown: Int = 0,
    @Expose @SerializedName("idColonia") var idSuburb: Int = 0,
    @Expose @SerializedName("idModulo") var idOffice: Int = 0,
    @Expose @SerializedName("fechaCita") var appointmentDate: String? = null,
    @Expose @SerializedName("quantity") var price: Double = 0.0,
    @Expose @SerializedName("idElicencia") var idElicense: Int = 0,
    @Expose @SerializedName("idProyecto") var idProject: Int = 0,
)
