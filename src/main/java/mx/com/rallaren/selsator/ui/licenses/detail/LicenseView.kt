/*
 * Screen contract for license detail. Each view method receives one outcome of the nested
 * presenter contract's three requests, and the presenter's hideProgress and showError calls come
 * from UiStateListener.
 */
package mx.com.rallaren.selsator.ui.licenses.detail

import android.graphics.Bitmap
import models.PaymentData
import mx.com.rallaren.selsator.ui.UiStateListener

interface LicenseView : UiStateListener {

    fun showLicenseData(message: String)
    fun showInvalidLicense()
    fun showPaymentData(paymentData: PaymentData)
    fun showPaymentUnavailable()
    fun showQrCode(bitmap: Bitmap)

    interface LicensePresenterContract {
        fun validateLicense(licenseNumber: String, rfc: String)
        fun checkPayment(licenseNumber: String)
        fun requestSignature(photo: String, fullName: String, curp: String)
    }
}
