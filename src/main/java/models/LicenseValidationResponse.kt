package models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import mx.com.rallaren.selsator.models.Response

/**
 * Answer of the renewal validation (ValidaRenovacion): whether the licence may be renewed and its data.
 */
data class LicenseValidationResponse(
    @Expose @SerializedName("resultado") val result: Result = Result(),
    @Expose @SerializedName("respuesta") val response: Response? = null
) {
    /**
     * Every parameter has a default, so Kotlin emits a no-argument constructor, and fields absent
     * from the JSON keep these defaults.
     */
    data class Result(
        @Expose @SerializedName("esValida") val isValid: Boolean = false,
        @Expose @SerializedName("datosLicencia") val licenseData: String? = null
    )
}
