/*
 * Holds the status part of a server reply: Gson maps "error", "mensaje" and "codigoError" to
 * isError, message and errorCode, and ConfigResponse nests it.
 */
package mx.com.rallaren.selsator.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Response(
    @SerializedName("error")
    @Expose
    var isError: Boolean = false,

    @SerializedName("mensaje")
    @Expose
    var message: String? = null,

    @SerializedName("codigoError")
    @Expose
    var errorCode: Int = 0
) : Serializable
{
    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is Response) return false

        if (isError != other.isError) return false
        if (message != other.message) return false
        if (errorCode != other.errorCode) return false

        return true
    }

    override fun hashCode(): Int
    {
        // The boolean counts as 1 or 0; isError true, message null and errorCode 0 give 31·31 =
        // 961, and the all-default instance gives 0.
        var result = if (isError) 1 else 0
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + errorCode.hashCode()
        return result
    }

    override fun toString(): String
    {
        return "Response(isError=$isError, message=$message, errorCode=$errorCode)"
    }
}
