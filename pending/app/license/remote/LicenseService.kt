package app.license.remote

import app.api.models.LicenseQueryResponse
import app.api.models.RfcLookupResponse
import app.api.models.UpdateLicenseRequest
import app.api.models.UpdateLicenseResponse

interface LicenseService {

    interface RfcLookupListener {
        fun onRfcResponse(response: RfcLookupResponse)
        fun onError(e: Throwable)
    }

    interface RequestListener {
        fun onRequestResponse(response: UpdateLicenseResponse)
        fun onError(e: Throwable)
    }

    interface LicenseQueryListener {
        fun onLicenseResponse(response: LicenseQueryResponse)
        fun onError(e: Throwable)
    }

    fun queryByLicenseAndRfc(
        licenseNumber: String,
        rfc: String,
        listener: RfcLookupListener
    )

    fun submitRequest(
        request: UpdateLicenseRequest,
        listener: RequestListener
    )

    fun queryByLicense(
        licenseNumber: String,
        listener: LicenseQueryListener
    )
}
