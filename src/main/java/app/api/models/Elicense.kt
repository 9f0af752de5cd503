/*
 * Gson model holding the idTelefono phone id and the idElicencia license id, each 0 when its key
 * is absent.
 */
package app.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName as SerialName

data class Elicense(
    @field:Expose
    @field:SerialName("idTelefono")
    val idPhone: Int = 0,
    @field:Expose
    @field:SerialName("idElicencia")
    val idElicense: Int = 0
)
