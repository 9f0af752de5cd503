/*
 * Carries electronic-signature data for a license procedure from JSON through Gson, with a nested
 * type that pairs a license number and signature with a QR string.
 */
package app.license2

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a key missing from the JSON stays null instead
 * of becoming zero or false.
 */
data class ElectronicSignData(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("idTramite") val idProcedure: Int? = null,
    @SerializedName("numLicencia") val licenseNum: String? = null,
    @SerializedName("firmaElectronica") val electronicSignature: String? = null,
    @SerializedName("secuencia") val sequence: Int? = null,
    @SerializedName("estatus") val status: Int? = null,
    @SerializedName("generado") val isGenerated: Boolean? = null,
    @SerializedName("huellasEnviado") val footprintsSend: Int? = null,
    @SerializedName("fotoEnviado") val photoSend: Int? = null
) {

    data class QrProviderEntity(
        @get:JvmName("getQrProviderId") val id: Int = 0,
        @SerializedName("numLicencia") @get:JvmName("getLicenseNumber") val licenseNum: String? = null,
        @SerializedName("firmaElectronica") val electronicSignature: String? = null,
        @get:JvmName("getQrCode") val qr: String? = null
    )
}
