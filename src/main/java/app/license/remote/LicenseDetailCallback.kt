/*
 * Relays license-detail results to a LicenseDetailListener: an emitted DataLicenseResponse goes to
 * onLicenseDetail and an error to onError, while subscribe and completion events do nothing.
 */
package app.license.remote

import app.api.models.DataLicenseResponse
import io.reactivex.Observer as ResponseObserver
import io.reactivex.disposables.Disposable as SubscriptionHandle

class LicenseDetailCallback (private val listener: LicenseRepository.LicenseDetailListener): ResponseObserver<DataLicenseResponse> {

    override fun onComplete() {}

    override fun onSubscribe(d: SubscriptionHandle) {}

    override fun onNext(response: DataLicenseResponse) {
        listener.onLicenseDetail(response)
    }

    override fun onError(e: Throwable) {
        listener.onError(e)
    }

}
