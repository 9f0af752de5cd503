/*
 * Holds a license type id and description mapped by Gson from "idTipoLicencia" and "descripcion";
 * equals and hashCode use both fields.
 */
package mx.com.rallaren.selsator.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LicenseType(
    @SerializedName("idTipoLicencia")
    @Expose
    var idLicenseType: Int = 0,
    @SerializedName("descripcion")
    @Expose
    var desc: String? = null
) : Serializable
{
    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is LicenseType) return false

        if (idLicenseType != other.idLicenseType) return false
        if (desc != other.desc) return false

        return true
    }

    override fun hashCode(): Int
    {
        var result = idLicenseType.hashCode()
        result = 31 * result + (desc?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String
    {
        // Throws NullPointerException when desc is null, as after the default constructor.
        return desc!!
    }

}
