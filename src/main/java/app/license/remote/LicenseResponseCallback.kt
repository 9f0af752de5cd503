/*
 * Relays license activation results to a LicenseResponseListener: an emitted LicenseResponse goes
 * to onLicenseResponse and an error to onError, while subscribe and completion are ignored.
 */
package app.license.remote

import app.api.models.LicenseResponse
import io.reactivex.Observer as ResponseObserver
import io.reactivex.disposables.Disposable as SubscriptionHandle

class LicenseResponseCallback (private val listener: LicenseRepository.LicenseResponseListener): ResponseObserver<LicenseResponse> {
    override fun onComplete() {}

    override fun onSubscribe(d: SubscriptionHandle) {}

    override fun onNext(response: LicenseResponse) {
        listener.onLicenseResponse(response)
    }

    override fun onError(e: Throwable) {
        listener.onError(e)
    }
}
