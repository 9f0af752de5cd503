package app.license2

import app.api.models.Address
import app.api.models.PhysicalRestriction
import java.util.Date
import com.google.gson.annotations.SerializedName as JsonKey

// Fields without a JSON key are only set locally
data class LicenseEntity(
    var id: Int = 0,

    @field:JsonKey("idLicencia")
    @get:JvmName("getLicenseId") val idOLicencia: Int = 0,

    @field:JsonKey("numeroLicencia")
    val licenseNumber: String? = null,

    @field:JsonKey("curp")
    val curp: String? = null,

    @field:JsonKey("rfc")
    val rfc: String? = null,

    @field:JsonKey("apellidoMaterno")
    val middleName: String? = null,

    @field:JsonKey("apellidoPaterno")
    val lastname: String? = null,

    @field:JsonKey("nombrePersona")
    val name: String? = null,

    @field:JsonKey("nombreCompleto")
    val fullName: String? = null,

    @field:JsonKey("fechaVencimiento")
    val expirationDate: String? = null,

    @field:JsonKey("fechaExpedicion")
    val expeditionDate: String? = null,

    @field:JsonKey("fechaNacimiento")
    val birthdayDate: String? = null,

    @field:JsonKey("idTipoLicencia")
    val licenseTypeId: Int = 0,

    @field:JsonKey("tipoLicencia")
    val licenseType: String? = null,

    @field:JsonKey("fotoFrente")
    val photo: String? = null,

    @field:JsonKey("idOficinaEmisora")
    val officeId: Int = 0,

    @field:JsonKey("oficinaEmisora")
    val office: String? = null,

    @field:JsonKey("tipoSangre")
    val bloodType: String? = null,

    @field:JsonKey("genero")
    val gender: String? = null,

    @field:JsonKey("donadorOrganos")
    val organDonor: Boolean = false,

    @field:JsonKey("tipoVehiculoAutorizado")
    val restrictions: String? = null,

    @field:JsonKey("preimpreso")
    val preimpreso: String? = null,

    @field:JsonKey("idStatus")
    val idStatus: Int = 0,

    @field:JsonKey("documentoCns")
    val documentoCns: String? = null,

    var idLicense: Int = 0,

    var idPhone: Int = 0,

    var createdAt: Date? = null,

    @field:JsonKey("idPersona")
    val idPersona: Int = 0,

    @field:JsonKey("documentType")
    val documentType: String? = null,

    @field:JsonKey("idStatusFlujo")
    val idStatusFlujo: Int= 0,

    @field:JsonKey("idVigencia")
    val validityId: Int = 0,

    val statusmov: Int = 0,

    @field:JsonKey("refPago")
    val reference: String? = null,

    @field:JsonKey("personaRestricciones")
    @get:JvmName("getPhysicalRestrictions") val physicalrestrictions: List<PhysicalRestriction> = arrayListOf(),

    var complete: Int = 0,

    @field:JsonKey("personaDireccion")
    val personaDireccionDto: Address? = null,

    @field:JsonKey("firma")
    val signature: String? = null,

    @field:JsonKey("personaEmergencia")
    val emergencyPerson: String? = null,

    @field:JsonKey("telefonoEmergencia")
    val emergencyPhone: String? = null,

    @field:JsonKey("alergiasPersona")
    val allergiesPerson: String? = null,
)
