/*
 * Gson request body for the enrollment check, carrying the license number, uid and project id.
 */
package app.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName as SerialName

/**
 * The fields are var, so a caller can build an empty instance and fill them in afterwards.
 */
data class ValidateEnrollmentRequest(
    @field:Expose
    @field:SerialName("numeroLicencia")
    var licenseNumber: String? = null,
    @field:Expose
    @field:SerialName("uid")
    var uid: String? = null,
    @field:Expose
    @field:SerialName("idProyecto")
    var idProject: Int = 0
)
