package app.license.remote

import app.api.models.LicenseResponse
import reactive.ResponseObserver
import subscription.SubscriptionHandle

/**
 * Passes an activation result or an error straight to the listener.
 */
class LicenseResponseCallback (private val listener: LicenseRepository.LicenseResponseListener): ResponseObserver<LicenseResponse> {
    override fun onComplete() {}

    override fun onSubscribe(d: SubscriptionHandle) {}

    override fun onResponse(response: LicenseResponse) {
        listener.onLicenseResponse(response)
    }

    override fun onError(e: Throwable) {
        listener.onError(e)
    }
}
