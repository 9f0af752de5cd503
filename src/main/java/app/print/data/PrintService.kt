package app.print.data

import app.api.models.LetterScreenRequest
import app.api.models.LetterScreenResponse

/**
 * Define el servicio para solicitar pantallas de impresion.
 */
interface PrintService {

    /**
     * Invoca al servicio de impresion.
     */
    fun sendRequest(request: LetterScreenRequest, listener: PrintListener)

    /**
     * Define el contrato que deben implementar las clases que necesitan escuchar
     * la respuesta del servicio
     */
    interface PrintListener {
        /**
         * Metodo invocado cuando la respuesta del servicio es exitosa
         */
        fun onSuccess(response: LetterScreenResponse)

        /**
         * Medoto invocado cuando la respuesta del servicio falla
         */
        fun onError(e: Throwable) {
        }
    }
}
