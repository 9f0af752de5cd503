/*
 * Connects a LicenseView to two remote services. Each view-facing call starts a request and passes
 * the presenter itself as the listener. The matching callback then turns the response into one
 * view update: validateLicense leads to onRfcResponse, checkPayment to onLicenseResponse, and
 * requestSignature to onSuccess or onError. The view reference is nullable and is always reached
 * through safe calls, so a null view just skips the update.
 */
package mx.com.rallaren.selsator.ui.licenses.detail

import app.license.remote.LicenseService
import app.license.remote.LicenseServiceImpl
import app.api.models.LetterScreenRequest
import app.api.models.LetterScreenResponse
import models.LicenseValidationResponse
import models.PaymentResponse
import app.print.data.PrintService
import app.print.data.PrintServiceImpl
import app.util.AppUtils

class LicensePresenter(view: LicenseView) : LicenseView.LicensePresenterContract,
    LicenseService.RfcLookupListener, LicenseService.LicenseQueryListener, PrintService.PrintListener {

    private var view: LicenseView? = null
    private var licenseService: LicenseService? = null
    private var signatureService: PrintService? = null

    init {
        this.view = view
        this.licenseService = LicenseServiceImpl()
        this.signatureService = PrintServiceImpl()
    }

    override fun validateLicense(licenseNumber: String, rfc: String) {
        view?.showError("Validando información de la licencia")
        licenseService?.queryByLicenseAndRfc(licenseNumber, rfc, this)
    }

    override fun onRfcResponse(response: LicenseValidationResponse) {
        view?.hideProgress()
        // A valid result must carry licenseData, because the !! throws if it is null.
        if (!response.result.isValid) view?.showInvalidLicense()
        else view?.showLicenseData(response.result.licenseData!!)
    }

    override fun checkPayment(licenseNumber: String) {
        view?.showError("Verificando pago")
        licenseService?.queryByLicense(licenseNumber, this)
    }

    override fun onLicenseResponse(response: PaymentResponse) {
        view?.hideProgress()
        // An error status, or a count of zero or less, shows the unavailable state. Only a
        // positive count with no error shows the payment data.
        if (response.status.isError || response.paymentData.count <= 0) view?.showPaymentUnavailable()
        else view?.showPaymentData(response.paymentData)
    }

    override fun requestSignature(photo: String, fullName: String, curp: String) {
        // The request uses the fixed project id 1 and fixed endpoint fields, and copies the
        // caller's photo, name and curp in unchanged.
        val request = LetterScreenRequest()
        request.idProyecto = 1
        request.imagen = photo
        request.nombre = fullName
        request.curp = curp
        request.urlKeys = "https://vault.permits.example"
        request.apiKey = "YOUR_API_KEY"
        signatureService?.sendRequest(request, this)
    }

    override fun onSuccess(response: LetterScreenResponse) {
        // An error reply shows its msg through showLicenseData. Otherwise the base64 image is
        // decoded and shown as a QR code, and both !! throw if msg or the decoded bitmap is null.
        if (response.esError) view?.showLicenseData(response.msg!!)
        else {
            val bitmap = AppUtils.decodeBase64Bitmap(response.imagen)
            view?.showQrCode(bitmap!!)
        }
    }

    /**
     * A failure only hides the progress indicator, and nothing else is shown.
     */
    override fun onError(e: Throwable) {
        view?.hideProgress()
    }
}
