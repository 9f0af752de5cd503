/*
 * Drives the enrollment screen: each action method puts a progress text on the view through
 * showError, then makes one call on a LicenseRepositoryImpl or PhoneRepositoryImpl with this
 * presenter as the listener. The callback that receives the result hides the progress first. Every
 * callback except onProjectLicense then gives the response to a view method for that step when its
 * isError flag is false, or shows the server's message otherwise. onError, which parseAndValidate
 * also calls for an unusable QR code, hides progress and shows the throwable's text. The presenter
 * keeps no state between steps besides the view and the two repositories, so it enforces no order
 * between the calls.
 */
package mx.com.rallaren.selsator.ui.enrollment

import android.content.Context
import android.provider.Settings
import app.api.models.DataLicenseResponse
import app.api.models.LicenseResponse
import app.api.models.OldQRResponse
import app.api.models.PhoneVerificationResponse
import app.api.models.ValidateEnrollmentRequest
import app.api.models.ValidateEnrollmentResponse
import app.api.models.ValidateLicenseRequest
import app.api.models.ValidateLicenseResponse
import app.license.remote.LicenseRepository
import app.license.remote.LicenseRepositoryImpl
import app.license.remote.OtpService
import app.license.remote.PhoneRepositoryImpl

class EnrollmentPresenter(private var view: EnrollmentView) : EnrollmentView.EnrollmentActions,
    LicenseRepository.UserDetailListener, LicenseRepository.LicenseDetailListener, LicenseRepository.ProjectLicenseListener, OtpService.OtpVerifiedListener, LicenseRepository.LicenseResponseListener, OtpService.OtpSentListener, LicenseRepository.UserResponseListener {

    private val licenseRepository: LicenseRepository = LicenseRepositoryImpl()
    private val phoneRepository : OtpService = PhoneRepositoryImpl()

    /**
     * Every action below follows this pattern: a progress text, then one repository call with this
     * presenter as listener, so the result comes back through one of the callbacks here.
     */
    override fun requestLicenseInfo(idLicense: Int, idPhone: Int) {
        view.showError("Obteniendo información")
        licenseRepository.fetchLicenseInfo(idLicense, idPhone, this)
    }

    override fun onUserDetail(response: ValidateLicenseResponse) {
        view.hideProgress()

        // Because of the !!, a response whose inner response or isError is null throws a
        // NullPointerException instead of reaching the view; a false isError passes the whole
        // response to showLicenseError.
        if (response != null && !response.response?.isError!!){
            view.showLicenseError(response)
            return
        }

        view.showErrorMessage(response?.response?.message!!)

    }

    override fun sendOtpCode(idPhone: Int, otpCode: String) {
        view.showError("Enviando código")
        phoneRepository.verifyOtp(idPhone, otpCode, this)
    }

    override fun sendOtpToPhone(idPhone : Int, idElicencia : Int, phoneNumber : String){
        view.showError("Enviando código")
        phoneRepository.requestOtp(idPhone, idElicencia, phoneNumber, this)
    }

    override fun onLicenseResponse(response: LicenseResponse) {
        view.hideProgress()

        if (response != null && !response.response?.isError!!){
            view.showLicenseRejected()
            return
        }

        view.showErrorMessage(response?.response?.message!!)
    }

    override fun sendOtpWithEmail(idPhone : Int, idElicencia : Int, phoneNumber: String, email : String ){
        view.showError("Enviando código")
        phoneRepository.requestOtpByEmail(idPhone, idElicencia, phoneNumber, email, this)
    }


    override fun onUserResponse(response: ValidateEnrollmentResponse) {
        view.hideProgress()
        // Unlike the other callbacks, the outer response is not null-checked; a false isError
        // hands it to showPhoneLinkError.
        if (!response.response?.isError!!){
            view.showPhoneLinkError(response)
            return
        }
        view.showErrorMessage(response.response?.message!!)
    }


    // Reads the "id" parameter from the query string of the scanned request
    override fun parseAndValidate(request: String, idProyecto : Int) {
        view.showError("Validando información")
        var IdClient : String? = null
        // The "?" is escaped because split takes a regex; for example, "a?id=42&t=1" becomes "a"
        // and "id=42&t=1", which gives params ["id=42", "t=1"].
        val queryString = request.split("\\?".toRegex()).toTypedArray()
        // A code without a query part, or without an id in it, is reported as unreadable.
        val params = queryString.getOrNull(1)?.split("&".toRegex())?.toTypedArray() ?: emptyArray()
        // Any parameter that starts with "id" matches, including longer names such as "idx", and
        // the last match wins; "id=42" yields "42", while a bare "id" resets the result to null.
        for (item  in params){
            if (item.startsWith("id")){
                val Id = item.split("=".toRegex()).toTypedArray()
                IdClient = Id.getOrNull(1)
            }
        }
        // onError returns Unit, so this line both reports the bad code and ends the method before
        // the repository is called.
        val id = IdClient ?: return onError(IllegalArgumentException("El código QR no es válido"))
        licenseRepository.getLicenseByProject(idProyecto, id, this)
    }

    override fun validateRequestBody(request: ValidateLicenseRequest) {
        view.showError("Validando información")
        licenseRepository.registerUser(request, this)
    }

    override fun activateLicense(idPhone: Int, idlicense: Int, idElicense: Int) {
        view.showError("Activando licencia")
        licenseRepository.checkLicense(idPhone, idlicense, idElicense, this)
    }

    override fun validateLicenseNumber(context : Context, licenseNumber: String) {
        view.showError("Validando información")
        val request = ValidateEnrollmentRequest()
        request.licenseNumber = licenseNumber
        // The device's ANDROID_ID, read through the caller's Context, is sent as the uid.
        request.uid = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // The project id is fixed here, unlike parseAndValidate, which takes it as a parameter.
        request.idProject = 20
        licenseRepository.loginUser(request, this)
    }

    override fun onOtpVerified(response: PhoneVerificationResponse) {
        view.hideProgress()
        if (response != null && !response.response?.isError!!){
            view.showOtpError()
            return
        }
        view.showErrorMessage(response?.response?.message!!)
    }

    override fun onOtpSent(response: PhoneVerificationResponse) {
        view.hideProgress()
        if (response != null && !response.response?.isError!!){
            view.showOtpInvalid()
            return
        }
        view.showErrorMessage(response?.response?.message!!)
    }

    override fun onLicenseDetail(response: DataLicenseResponse) {
        view.hideProgress()
        if (response != null && !response.response?.isError!!){
            view.showActivationError(response)
            return
        }
        view.showErrorMessage(response?.response?.message!!)
        // On the error path, showEnrollmentSuccess also runs after the message, so both reach the
        // view.
        view.showEnrollmentSuccess()
    }

    /**
     * No isError check here: any OldQRResponse goes to showSiteInfo as it is.
     */
    override fun onProjectLicense(response: OldQRResponse) {
        view.hideProgress()
        view.showSiteInfo(response)
    }

    /**
     * A Throwable without a message is shown by its string form.
     */
    override fun onError(e: Throwable) {
        view.hideProgress()
        view.showErrorMessage(e.message ?: e.toString())
    }
}
