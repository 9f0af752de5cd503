/*
 * Passes enrollment-validation replies to a UserResponseListener: each ValidateEnrollmentResponse
 * goes to onUserResponse and any error to onError, while subscribe and completion events are
 * ignored.
 */
package app.license.remote

import app.api.models.ValidateEnrollmentResponse
import io.reactivex.Observer as ResponseObserver
import io.reactivex.disposables.Disposable as SubscriptionHandle

class UserResponseCallback (private val listener: LicenseRepository.UserResponseListener): ResponseObserver<ValidateEnrollmentResponse> {

    override fun onComplete() {}

    override fun onSubscribe(d: SubscriptionHandle) {}

    override fun onNext(userResponse: ValidateEnrollmentResponse) {
        listener.onUserResponse(userResponse)
    }

    override fun onError(e: Throwable) {
        listener.onError(e)
    }

}
