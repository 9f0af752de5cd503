/*
 * Holds one office read by Gson from Spanish JSON keys: an id, a name, an address and four integer
 * scheduling values. The secondary constructor sets all seven fields, and equals and hashCode fold
 * in that same set, so a new field belongs in both to keep equal objects hashing alike.
 */
package mx.com.rallaren.selsator.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Office : Serializable
{
    // The JSON key, not the property name, decides what Gson reads, so properties can be renamed
    // but keys must match the server.
    @SerializedName("idModulo")
    @Expose
    var idOffice: Int = 0

    @SerializedName("descripcion")
    @Expose
    var officeName: String? = null

    @SerializedName("duracionCita")
    @Expose
    var duration: Int = 0

    @SerializedName("recurencia")
    @Expose
    var recurrent: Int = 0

    @SerializedName("minutosTolerancia")
    @Expose
    var toleranceMinutes: Int = 0

    @SerializedName("minutosAnticipacion")
    @Expose
    var anticipationMinutes: Int = 0

    @SerializedName("direccion")
    @Expose
    var address: String? = null

    // Property initializers run first, then this body overwrites each with its argument, so
    // omitted arguments leave the same 0 or null.
    constructor(
        idOffice: Int = 0,
        officeName: String? = null,
        duration: Int = 0,
        recurrent: Int = 0,
        toleranceMinutes: Int = 0,
        anticipationMinutes: Int = 0,
        address: String? = null
    ) : super() {
        this.idOffice = idOffice
        this.officeName = officeName
        this.duration = duration
        this.recurrent = recurrent
        this.toleranceMinutes = toleranceMinutes
        this.anticipationMinutes = anticipationMinutes
        this.address = address
    }

    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is Office) return false

        if (idOffice != other.idOffice) return false
        if (officeName != other.officeName) return false
        if (duration != other.duration) return false
        if (recurrent != other.recurrent) return false
        if (toleranceMinutes != other.toleranceMinutes) return false
        if (anticipationMinutes != other.anticipationMinutes) return false
        if (address != other.address) return false

        return true
    }

    override fun hashCode(): Int
    {
        // Fields are folded in the same order equals checks them, each step multiplying by 31; a
        // null string adds 0.
        var result = idOffice.hashCode()
        result = 31 * result + (officeName?.hashCode() ?: 0)
        result = 31 * result + duration.hashCode()
        result = 31 * result + recurrent.hashCode()
        result = 31 * result + toleranceMinutes.hashCode()
        result = 31 * result + anticipationMinutes.hashCode()
        result = 31 * result + (address?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String
    {
        // Throws NullPointerException when officeName is null.
        return officeName!!
    }
}
