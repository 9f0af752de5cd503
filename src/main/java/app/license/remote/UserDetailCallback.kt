/*
 * Passes registration replies to a UserDetailListener: each ValidateLicenseResponse emitted by the
 * RxJava source goes to onUserDetail and any error to onError, while subscribe and completion do
 * nothing.
 */
package app.license.remote

import app.api.models.ValidateLicenseResponse
import io.reactivex.Observer as ResponseObserver
import io.reactivex.disposables.Disposable as SubscriptionHandle

/**
 * Maneja la respuesta del servicio
 */
class UserDetailCallback (private val listener: LicenseRepository.UserDetailListener) : ResponseObserver<ValidateLicenseResponse> {
    override fun onComplete() {}

    override fun onSubscribe(d: SubscriptionHandle) {}

    override fun onNext(userResponse: ValidateLicenseResponse) {
        listener.onUserDetail(userResponse)
    }

    override fun onError(e: Throwable) {
        listener.onError(e)
    }
}
