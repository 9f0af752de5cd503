/*
 * Sets the contract between the payment screen and its presenter. PaymentActions lists what the
 * view may ask the presenter to do, and the show methods are how the presenter reports back.
 * hideProgress and showError come from UiStateListener.
 */
package mx.com.rallaren.selsator.ui.payment

import app.api.models.AppointmentRequest
import app.api.models.ValidationResponse
import mx.com.rallaren.selsator.ui.UiStateListener
import ua.b_2

interface PaymentView :  UiStateListener {
    interface PaymentActions {
        fun submitPayment(cardNumber: String, cardHolderName: String, expMonth: String,
                          expYear: String, cvv: String, srPago: b_2)
        fun requestPaymentToken(mPaymentRequest: AppointmentRequest)
    }

    fun showPaymentResponse(response: ValidationResponse)

    fun showToken(token: za.d_2)

    fun showMessage(message: String)
}
