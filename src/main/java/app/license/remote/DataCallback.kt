/*
 * Forwards an appointment request's result from RxJava to a DataService.DataListener: each emitted
 * AppointmentResponse goes to onSuccess and any error to onError, while subscribe and completion
 * events are ignored.
 */
package app.license.remote

import app.api.models.AppointmentResponse
import io.reactivex.Observer as ResponseObserver
import io.reactivex.disposables.Disposable as SubscriptionHandle

/**
 * Maneja la respuesta del servicio
 */
class DataCallback (private val listener: DataService.DataListener) : ResponseObserver<AppointmentResponse> {
    override fun onComplete() {}

    override fun onSubscribe(d: SubscriptionHandle) {}

    override fun onNext(response: AppointmentResponse) {
        listener.onSuccess(response)
    }

    override fun onError(e: Throwable) {
        listener.onError(e)
    }
}
