/*
 * Defines both sides of the enrollment screen: the outer interface lists the results the presenter
 * pushes to the screen, and the nested EnrollmentActions lists the requests the screen can make,
 * which EnrollmentPresenter implements. showError and hideProgress, which the presenter also
 * calls, come from UiStateListener.
 */
package mx.com.rallaren.selsator.ui.enrollment

import android.content.Context
import app.api.models.DataLicenseResponse
import app.api.models.OldQRResponse
import app.api.models.ValidateEnrollmentResponse
import app.api.models.ValidateLicenseRequest
import app.api.models.ValidateLicenseResponse
import mx.com.rallaren.selsator.ui.UiStateListener

interface EnrollmentView : UiStateListener {

    fun showSiteInfo(response : OldQRResponse)

    fun showPhoneLinkError(response : ValidateEnrollmentResponse)

    /**
     * Receives server messages and throwable text; the presenter always passes a non-null string.
     */
    fun showErrorMessage(message : String)

    fun showLicenseError(response : ValidateLicenseResponse)

    fun showActivationError(response : DataLicenseResponse)

    fun showLicenseRejected()

    fun showOtpError()

    fun showOtpInvalid()

    fun showEnrollmentSuccess()

    interface EnrollmentActions {

        fun parseAndValidate(request : String, idProyecto: Int)

        fun requestLicenseInfo(idLicense : Int, idPhone : Int)

        fun sendOtpToPhone(idPhone : Int, idElicencia : Int, phoneNumber : String)

        fun sendOtpWithEmail(idPhone: Int, idElicencia: Int, phoneNumber: String, email: String)

        fun activateLicense(idPhone : Int, idlicense : Int, idElicense : Int)

        fun validateRequestBody(request : ValidateLicenseRequest)

        fun sendOtpCode(idPhone : Int, otpCode : String)

        // Takes a Context so the implementation can read the device id.
        fun validateLicenseNumber(context : Context, licenseNumber: String)

    }

}
