/*
 * Relays project license lookups to a ProjectLicenseListener: an emitted OldQRResponse goes to
 * onProjectLicense and an error to onError, while subscribe and completion are ignored.
 */
package app.license.remote

import app.api.models.OldQRResponse
import io.reactivex.Observer as ResponseObserver
import io.reactivex.disposables.Disposable as SubscriptionHandle

class ProjectLicenseCallback (private val listener: LicenseRepository.ProjectLicenseListener): ResponseObserver<OldQRResponse> {

    override fun onComplete() {}

    override fun onSubscribe(d: SubscriptionHandle) {}

    override fun onNext(response: OldQRResponse) {
        listener.onProjectLicense(response)
    }

    override fun onError(e: Throwable) {
        listener.onError(e)
    }
}
