package app.license.remote

import app.api.models.PhoneVerificationResponse

/**
 * Define el servicio para el envio y la verificacion del OTP.
 */
interface OtpService {

    /**
     * Solicita el envio de un codigo de verificacion.
     */
    fun requestOtp(idPhone: Int, idElicense: Int, phoneNumber: String, listener: OtpSentListener)

    /**
     * Solicita el envio de un codigo de verificacion, incluyendo el correo.
     */
    fun requestOtpByEmail(idPhone: Int, idElicense: Int, phoneNumber: String, email: String, listener: OtpSentListener)

    /**
     * Verifica un codigo OTP
     */
    fun verifyOtp(idPhone: Int, otpCode: String, listener: OtpVerifiedListener)


    /**
     * Define la interface que debe implementar la clase que escucha
     * la respuesta del servicio de envio del OTP.
     */
    interface OtpSentListener {
        /**
         * Metodo invocado cuando el OTP fue enviado exitosamente.
         */
        fun onOtpSent(response: PhoneVerificationResponse)

        /**
         * Medoto invocado cuando sucede un error con el servicio.
         */
        fun onError(e: Throwable) {
        }
    }

    /**
     * Define la interface que debe implementar la clase que escucha
     * la respuesta del servicio de verificacion del OTP.
     */
    interface OtpVerifiedListener {
        /**
         * Metodo invocado cuando el OTP es verificado exitosamente.
         */
        fun onOtpVerified(response: PhoneVerificationResponse)

        /**
         * Medoto invocado cuando sucede un error con el servicio.
         */
        fun onError(e: Throwable) {
        }
    }

}
