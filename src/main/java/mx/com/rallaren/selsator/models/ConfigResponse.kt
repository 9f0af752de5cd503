/*
 * Holds a server reply that Gson fills from the keys "configuraciones" and "respuesta", with
 * equality, hashing and text all built from those same two nullable fields.
 */
package mx.com.rallaren.selsator.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.license2.ConfigEntity
import java.io.Serializable

class ConfigResponse(
    @SerializedName("configuraciones")
    @Expose
    var configList: List<ConfigEntity>? = null,

    @SerializedName("respuesta")
    @Expose
    var response: Response? = null
) : Serializable
{
    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is ConfigResponse) return false

        // List equality is element by element, so it depends on how ConfigEntity defines equals.
        if (configList != other.configList) return false
        if (response != other.response) return false

        return true
    }

    override fun hashCode(): Int
    {
        // A null field adds 0, so an instance with both fields null hashes to 0.
        var result = configList?.hashCode() ?: 0
        result = 31 * result + (response?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String
    {
        return "ConfigResponse(configList=$configList, response=$response)"
    }
}
