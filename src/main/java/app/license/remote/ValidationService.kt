package app.license.remote

import app.api.models.AppointmentRequest
import app.api.models.ValidationResponse

/**
 * Define el servicio de validacion.
 */
interface ValidationService {

    /**
     * Envia una solicitud al servicio web.
     *
     * @param request Objeto con los datos para la peticion
     * @param listener Listener invocado con la respuesta del servicio
     */
    fun validateRequest(request: AppointmentRequest, listener: ValidationListener)

    /**
     * Interface callback de ValidationService
     */
    interface ValidationListener {

        /**
         * Metodo invocado cuando la respuesta del servicio es exitosa
         */
        fun onValidated(response: ValidationResponse)

        /**
         * Metodo invocado cuando la respuesta del servicio falla
         */
        fun onError(e: Throwable)
    }

}
