package app.api.models

import mx.com.rallaren.selsator.models.Response
import app.license2.ElectronicSignData
import v7.Expose
import v7.SerialName

/**
 * electronicSignData comes from objES; response maps to respuesta and is private to this class.
 */
data class ElectronicSignatureResponse(
    @field:Expose
    @field:SerialName("objES")
    val electronicSignData: ElectronicSignData? = null,
    @field:SerialName("respuesta")
    private val response: Response? = null
)
