package app.license.remote

import app.api.models.OldQRResponse
import reactive.ResponseObserver
import subscription.SubscriptionHandle

/**
 * Passes the project lookup result or an error straight to the listener.
 */
class ProjectLicenseCallback (private val listener: LicenseRepository.ProjectLicenseListener): ResponseObserver<OldQRResponse> {

    override fun onComplete() {}

    override fun onSubscribe(d: SubscriptionHandle) {}

    override fun onResponse(response: OldQRResponse) {
        listener.onProjectLicense(response)
    }

    override fun onError(e: Throwable) {
        listener.onError(e)
    }
}
