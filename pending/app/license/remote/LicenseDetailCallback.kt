package app.license.remote

import app.api.models.DataLicenseResponse
import reactive.ResponseObserver
import subscription.SubscriptionHandle

/**
 * Passes license holder data or an error straight to the listener.
 */
class LicenseDetailCallback (private val listener: LicenseRepository.LicenseDetailListener): ResponseObserver<DataLicenseResponse> {

    override fun onComplete() {}

    override fun onSubscribe(d: SubscriptionHandle) {}

    override fun onResponse(response: DataLicenseResponse) {
        listener.onLicenseDetail(response)
    }

    override fun onError(e: Throwable) {
        listener.onError(e)
    }

}
