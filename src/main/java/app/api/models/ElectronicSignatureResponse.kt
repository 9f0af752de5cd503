/*
 * Gson model for the electronic signature reply, holding the objES signature data and the
 * respuesta status object.
 */
package app.api.models

import mx.com.rallaren.selsator.models.Response
import app.license2.ElectronicSignData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName as SerialName

/**
 * Because response is private it has no public getter, yet it still takes part in toString and
 * equality.
 */
data class ElectronicSignatureResponse(
    @field:Expose
    @field:SerialName("objES")
    val electronicSignData: ElectronicSignData? = null,
    @field:SerialName("respuesta")
    private val response: Response? = null
)
