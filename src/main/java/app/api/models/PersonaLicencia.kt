package app.api.models

import com.google.gson.annotations.SerializedName

/**
 * Licencia de la persona.
 * */
data class PersonaLicencia(
    @SerializedName("nombreCompleto") val nombreCompleto: String,
    @SerializedName("fechaVencimiento") val fechaVencimiento: String,
    @SerializedName("numeroLicencia") val numeroLicencia: String,
    @SerializedName("idLicencia") val idLicencia: Int,
    @SerializedName("fechaNacimiento") val fechaNacimiento: String? = null,
    @SerializedName("idSolicitud") val idSolicitud: Int = 0
)
