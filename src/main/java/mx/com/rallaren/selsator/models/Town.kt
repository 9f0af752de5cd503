/*
 * Holds a town id and description read by Gson from "idMunicipio" and "descripcion"; equal objects
 * share both id and description.
 */
package mx.com.rallaren.selsator.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Town(
    @SerializedName("idMunicipio")
    @Expose
    var idTown: Int = 0,
    @SerializedName("descripcion")
    @Expose
    var desc: String? = null
) : Serializable
{
    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is Town) return false

        if (idTown != other.idTown) return false
        if (desc != other.desc) return false

        return true
    }

    override fun hashCode(): Int
    {
        var result = idTown.hashCode()
        result = 31 * result + (desc?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String
    {
        // Returns desc as the display text, throwing NullPointerException if it is null.
        return desc!!
    }
}
