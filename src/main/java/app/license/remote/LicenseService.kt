/*
 * Declares three asynchronous remote operations on a license: a lookup by license number plus an
 * rfc value, submitting an UpdateLicenseRequest, and a lookup by license number alone. Each takes
 * its own two-method listener that receives either a typed response or the thrown error. Nothing
 * is returned.
 */
package app.license.remote

import models.PaymentResponse
import models.LicenseValidationResponse
import app.api.models.UpdateLicenseRequest
import app.api.models.UpdateLicenseResponse

interface LicenseService {

    interface RfcLookupListener {
        fun onRfcResponse(response: LicenseValidationResponse)
        fun onError(e: Throwable)
    }

    interface RequestListener {
        fun onRequestResponse(response: UpdateLicenseResponse)
        fun onError(e: Throwable)
    }

    interface LicenseQueryListener {
        fun onLicenseResponse(response: PaymentResponse)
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
