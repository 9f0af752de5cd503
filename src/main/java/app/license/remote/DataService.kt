package app.license.remote

import app.api.models.AppointmentRequest
import app.api.models.AppointmentResponse

/**
 * Sends appointment requests and reports the outcome through DataListener.
 */
interface DataService {
    /**
     * Envia la solicitud al servicio web e invoca el evento onSuccess del listener
     * o el evento onError si fallo.
     */
    fun sendRequest(request: AppointmentRequest, listener: DataListener)

    /**
     * Interface callback de DataService
     */
    interface DataListener {

        /**
         * Metodo invocado cuando la respuesta del servicio es exitosa
         */
        fun onSuccess(response: AppointmentResponse)

        /**
         * Metodo invocado cuando la respuesta del servicio falla
         */
        fun onError(e: Throwable)
    }
}
