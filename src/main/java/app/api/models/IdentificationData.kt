/*
 * Carries eight person details as nullable strings under their JSON keys. Every field is a var
 * defaulting to null, so a caller can fill them one at a time, and birthday is plain text with no
 * date format check.
 */
package app.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class IdentificationData(
    @SerializedName("nombre")
    @Expose
    var name: String? = null,

    @SerializedName("aPaterno")
    @Expose
    var lastName: String? = null,

    @SerializedName("aMaterno")
    @Expose
    var middleName: String? = null,

    @SerializedName("fechaNacimiento")
    @Expose
    var birthday: String? = null,

    @SerializedName("sexo")
    @Expose
    var gender: String? = null,

    @SerializedName("curp")
    @Expose
    var curp: String? = null,

    @SerializedName("address")
    @Expose
    var address: String? = null,

    @SerializedName("cp")
    @Expose
    var cp: String? = null
)
