package app.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import mx.com.rallaren.selsator.models.Response

/**
 * Representa la respuesta de la cita guardada.
 *
 * @property folio Folio de la cita
 * @property response Respuesta de la secuencia
 * */
data class AppointmentResponse(
    @Expose @SerializedName("folioCita") val folio: Folio? = null,
    @Expose @SerializedName("respuesta") val response: Response? = null
)
