/*
 * Holds a validity id and description read by Gson from "idVigencia" and "descripcion"; separate
 * from the Validity enum, which has no description.
 */
package mx.com.rallaren.selsator.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Validity(
    @SerializedName("idVigencia")
    @Expose
    var idValidity: Int = 0,
    @SerializedName("descripcion")
    @Expose
    var desc: String? = null
) : Serializable
{
    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is Validity) return false

        if (idValidity != other.idValidity) return false
        if (desc != other.desc) return false

        return true
    }

    override fun hashCode(): Int
    {
        // idValidity 2 with desc null hashes to 62; a non-null desc adds its string hash.
        var result = idValidity.hashCode()
        result = 31 * result + (desc?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String
    {
        // Throws NullPointerException when desc is null.
        return desc!!
    }
}
