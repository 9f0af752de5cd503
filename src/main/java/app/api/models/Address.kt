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
    @Expose @SerializedName("descripcionColonia") @get:JvmName("getSuburbDescription") val dscColonia: String? = null,
    @Expose @SerializedName("domEntreCalle2") @get:JvmName("getBetweenStreet2") val domEntreCalle2: String? = null,
    @Expose @SerializedName("domEntreCalle1") @get:JvmName("getBetweenStreet1") val domEntreCalle1: String? = null,
    @Expose @SerializedName("domRefAdic") @get:JvmName("getAdditionalReference") val domRefAdic: String? = null,
    @Expose @SerializedName("longitud") @get:JvmName("getLongitude") val longitud: Double = 0.0,
    @Expose @SerializedName("latitud") @get:JvmName("getLatitude") val latitud: Double = 0.0,
    @Expose @SerializedName("idEstatusDireccion") @get:JvmName("getAddressStatusId") val idEstatusDireccion: Int = 0,
    @Expose @SerializedName("codigoPostal") @get:JvmName("getPostalCode") val cp: String? = null,
    @Expose @SerializedName("idEstado") @get:JvmName("getStateId") val idEstado: Int = 0,
    @Expose @SerializedName("idMunicipio") @get:JvmName("getTownId") val idMunicipio: Int = 0,
    @Expose @SerializedName("idColonia") @get:JvmName("getSuburbId") val idColonia: Int = 0,
    @Expose @SerializedName("numInt") @get:JvmName("getInteriorNumber") val numInt: String? = null,
    @Expose @SerializedName("numExt") @get:JvmName("getExteriorNumber") val numExt: String? = null,
    @Expose @SerializedName("calle") @get:JvmName("getStreet") val calle: String? = null,
    @Expose @SerializedName("idPersonaDireccion") @get:JvmName("getPersonAddressId") val idPersonaDireccion: Int = 0,
    @Expose @SerializedName("descripcionMunicipio") @get:JvmName("getTownDescription") val dscMunicipio: String? = null,
    @Expose @SerializedName("descripcionEstado") @get:JvmName("getStateDescription") val dscEstado: String? = null
)
