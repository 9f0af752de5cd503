/*
 * Observer for validation requests: each ValidationResponse is handed to the ValidationListener's
 * onValidated and any error to its onError, while subscribe and completion do nothing.
 */
package app.license.remote

import app.api.models.ValidationResponse
import io.reactivex.Observer as ResponseObserver
import io.reactivex.disposables.Disposable as SubscriptionHandle

/**
 * Maneja la respuesta del servicio
 */
class ValidationCallback (private val listener: ValidationService.ValidationListener) : ResponseObserver<ValidationResponse> {
    override fun onComplete() {}

    override fun onSubscribe(d: SubscriptionHandle) {}

    override fun onNext(response: ValidationResponse) {
        listener.onValidated(response)
    }

    override fun onError(e: Throwable) {
        listener.onError(e)
    }
}
