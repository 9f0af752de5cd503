/*
 * Runs the payment screen. Card data is checked and then handed to a b_2, with this presenter as
 * its listener; the outcome returns through b (a token) or a (an error). A token request goes to
 * ValidationServiceImpl, which replies through onValidated. The nullable view is the only shared
 * state. Every path that ends a request calls hideProgress before showing a message, except token
 * delivery in b.
 */
package mx.com.rallaren.selsator.ui.payment

import app.api.models.AppointmentRequest
import app.api.models.ValidationResponse
import app.license.remote.ValidationService
import app.license.remote.ValidationServiceImpl
import ua.a_2
import ua.b_2

class PaymentPresenter(view: PaymentView) : PaymentView.PaymentActions,
        a_2, ValidationService.ValidationListener {
    private var view: PaymentView? = view
    private var interactor: ValidationService = ValidationServiceImpl()

    override fun submitPayment(cardNumber: String, cardHolderName: String, expMonth: String,
                               expYear: String, cvv: String, srPago: b_2) {
        view?.showError("Realizando pago")
        val query = za.a_2()
        // All three checks must pass before any field is set on query. If one fails, nothing is
        // sent and a fixed retry message is shown.
        if (query.c(cardNumber) && query.e(expYear, expMonth) &&
                query.b(cvv)) {
            query.j(cardHolderName)
            query.k(cardNumber)
            query.g(cvv)
            query.h(expMonth)
            query.i(expYear)
            try {
                // This presenter is passed as the listener, so replies come back through b or a. A
                // synchronous throw goes to onError instead.
                srPago.a(query, this)
            } catch (exception: Exception) {
                onError(exception)
            }
        } else {
            view?.hideProgress()
            view?.showMessage("No se pudo realizar el pago, intente nuevamente.")
        }
    }

    override fun requestPaymentToken(mPaymentRequest: AppointmentRequest) {
        // The reply comes back to this presenter through onValidated.
        interactor.validateRequest(mPaymentRequest, this)
    }

    override fun onError(e: Throwable) {
        view?.hideProgress()
        // Uses a generic message if the exception has no message.
        view?.showMessage(e.message ?: "No se pudo realizar el pago, intente nuevamente.")
    }

    /**
     * A null token is dropped with no call to the view, so the progress shown by the view stays as
     * it was.
     */
    override fun b(spToken: za.d_2?) {
        if (spToken != null){
            view?.showToken(spToken)
        }
    }

    override fun onValidated(response: ValidationResponse) {
        view?.hideProgress()
        if (!response.response?.isError!!) {
            view?.showPaymentResponse(response)
        } else {
            view?.showMessage(response.response?.message!!)
        }
    }

    override fun a(error: za.c_2?) {
        view?.hideProgress()
        view?.showMessage(error?.a()!!)
    }
}
