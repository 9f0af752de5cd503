/*
 * Observer for print requests: each LetterScreenResponse goes to the PrintListener's onSuccess and
 * any error to onError, while subscribe and completion events are ignored.
 */
package app.print.data

import app.api.models.LetterScreenResponse
import io.reactivex.Observer as ResponseObserver
import io.reactivex.disposables.Disposable as SubscriptionHandle

/**
 * Maneja la respuesta del servicio
 */
class PrintCallback (private val listener: PrintService.PrintListener) : ResponseObserver<LetterScreenResponse>{
    override fun onComplete() {}

    override fun onSubscribe(d: SubscriptionHandle) {}

    override fun onNext(response: LetterScreenResponse) {
        listener.onSuccess(response)
    }

    override fun onError(e: Throwable) {
        listener.onError(e)
    }
}
