/*
 * Holds one country entry that Gson fills by reflection from the keys code, emoji, name and dial.
 * All four are lateinit, so equals, hashCode and toString throw
 * UninitializedPropertyAccessException when a field they read was never set.
 */
package mx.com.rallaren.selsator.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CountryCode : Serializable
{
    @SerializedName("code")
    @Expose
    lateinit var code: String

    @SerializedName("emoji")
    @Expose
    lateinit var emoji: String

    @SerializedName("name")
    @Expose
    lateinit var name: String

    @SerializedName("dial")
    @Expose
    lateinit var dial: String

    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is CountryCode) return false

        if (code != other.code) return false
        if (emoji != other.emoji) return false
        if (name != other.name) return false
        if (dial != other.dial) return false

        return true
    }

    override fun hashCode(): Int
    {
        var result = code.hashCode()
        result = 31 * result + emoji.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + dial.hashCode()
        return result
    }

    override fun toString(): String
    {
        // Shows only emoji and dial, so dial "+52" prints the emoji, a space and "+52"; two
        // entries sharing both print alike even when unequal.
        return "$emoji $dial"
    }
}
