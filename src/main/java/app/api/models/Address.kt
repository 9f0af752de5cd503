package app.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Detalle del Domicilio.
 *
 * @property dscColonia Nombre de la colonia
 * @property domEntreCalle2 Nombre entre calle 2
 * @property domEntreCalle1 Nombre entre calle 1
 * @property domRefAdic Referencia adicional
 * @property longitud Longitud
 * @property latitud Latitud
 * @property idEstatusDireccion Id estatus dirección
 * @property idEstado Id del estado
 * @property idMunicipio Id del municipio
 * @property idColonia Id de la colonia
 * @property calle Nombre de la calle
 * @property idPersonaDireccion Id del domicilio de la persona
 * @property dscMunicipio Nombre del municipio
 * @property dscEstado Nombre del estado
 *
 * */
data class Address(
    @Expose @SerializedName("descripcionColonia") val dscColonia: String? = null,
    @Expose @SerializedName("domEntreCalle2") val domEntreCalle2: String? = null,
    @Expose @SerializedName("domEntreCalle1") val domEntreCalle1: String? = null,
    @Expose @SerializedName("domRefAdic") val domRefAdic: String? = null,
    @Expose @SerializedName("longitud") val longitud: Double = 0.0,
    @Expose @SerializedName("latitud") val latitud: Double = 0.0,
    @Expose @SerializedName("idEstatusDireccion") val idEstatusDireccion: Int = 0,
    @Expose @SerializedName("codigoPostal") val cp: String? = null,
    @Expose @SerializedName("idEstado") val idEstado: Int = 0,
    @Expose @SerializedName("idMunicipio") val idMunicipio: Int = 0,
    @Expose @SerializedName("idColonia") val idColonia: Int = 0,
    @Expose @SerializedName("numInt") val numInt: String? = null,
    @Expose @SerializedName("numExt") val numExt: String? = null,
    @Expose @SerializedName("calle") val calle: String? = null,
    @Expose @SerializedName("idPersonaDireccion") val idPersonaDireccion: Int = 0,
    @Expose @SerializedName("descripcionMunicipio") val dscMunicipio: String? = null,
    @Expose @SerializedName("descripcionEstado") val dscEstado: String? = null
)
