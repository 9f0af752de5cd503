/*
 * Collects a driver's license record for enrollment from a QR or NFC scan and drives a presenter
 * through validation and activation. Scanned text goes to parseLicenseData: when LicenseParser
 * yields a request, its fields are shown at once; otherwise the presenter resolves the code and
 * answers through showSiteInfo. Continue checks the local repository for a duplicate, then asks
 * the presenter to validate the number. The presenter's callbacks then chain: submit the request
 * body, store a LicenseEntity and request its info, then update that row, save preferences and
 * open the face screen. licenseData and licenseId are state shared across these callbacks, and
 * showLicenseError must set licenseId before showActivationError reads it.
 */
package mx.com.rallaren.selsator.ui.enrollment

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import activityresult.ActivityResultRequest
import cn.pedant.SweetAlert.SweetAlertDialog as MessageDialog
import app.api.models.DataLicenseResponse
import app.api.models.OldQRResponse
import app.api.models.ValidateEnrollmentResponse
import app.api.models.ValidateLicenseRequest
import app.api.models.ValidateLicenseResponse
import camera.CameraScanner
import com.rallaren.cameralibrary.barcode.BarcodeResultListener
import app.ui.binding.DataLicenseBinding
import app.license2.LicenseEntity
import mx.com.rallaren.selsator.App
import mx.com.rallaren.selsator.enums.QrType
import mx.com.rallaren.selsator.jal.R
import app.license3.LicenseRepository
import app.util.AppUtils
import app.util.LicenseParser
import app.util.LocationService as LocationHelper
import app.util.PreferenceStore

class LicenseDataFragment : Fragment(), EnrollmentView, BarcodeResultListener {

    /**
     * Set in onCreateView and read only through safe calls, so view updates are skipped while it
     * is null.
     */
    private var binding: DataLicenseBinding? = null
    /**
     * The request being built, replaced by parseLicenseData or showSiteInfo and topped up by
     * fillDeviceInfo before each submission.
     */
    private var licenseData: ValidateLicenseRequest? = null
    private val qrScanner: CameraScanner = CameraScanner()
    private var locationHelper: LocationHelper? = null
    /**
     * Stays 0 until showLicenseError stores the server's eLicense id; later steps use it to read,
     * update or delete the local row.
     */
    private var licenseId: Int = 0
    /**
     * Created by showError and kept so hideProgress can cancel the same dialog later.
     */
    private var progressDialog: MessageDialog? = null

    /**
     * The presenter receives this fragment as its view and reports results through the override
     * methods below.
     */
    private var callback: EnrollmentView.EnrollmentActions = EnrollmentPresenter(this)
    private val licenseStore: LicenseRepository = LicenseRepository()

    private fun startNfcScan() {
        val intent = Intent(
            requireContext(), EnrollmentNfcActivity::class.java
        )
        // Opens the NFC activity and parses the "scanlicensedata" extra only when the result is
        // OK; any other result leaves the screen unchanged.
        ActivityResultRequest(requireActivity()).launch(intent).subscribe { result, _ ->
            if (result.isOk) {
                val licenseData = result.data.getStringExtra("scanlicensedata")

                binding?.cvInfo?.visibility = View.VISIBLE

                parseLicenseData(licenseData!!)
            }
        }
    }


    /**
     * Looks the license number up in the local store; a non-null row means the license was already
     * enrolled on this device.
     */
    private fun isAlreadyEnrolled(): Boolean {
        return licenseStore.getLicenseByNumber(licenseData?.licenseNumber) != null
    }

    /**
     * The same path serves both QR and NFC text, so both sources end in either local display or a
     * presenter lookup.
     */
    private fun parseLicenseData(code: String) {
        val parser = LicenseParser(code)
        licenseData = parser.toQrData()

        if (licenseData != null) {
            fillDeviceInfo()

            binding?.tvName?.text = licenseData?.name
            binding?.tvLicenseNumber?.text = licenseData?.licenseNumber
            binding?.tvBirthday?.text = licenseData?.birthday

        } else {
            // Not a locally readable license, let the presenter resolve it
            callback.parseAndValidate(code, 20)
        }
    }

    /**
     * Each field is set only while licenseData is non-null. The method runs again before every
     * submission, so brand, OS, token and coordinates reflect the moment of sending.
     */
    private fun fillDeviceInfo() {
        licenseData?.let {
            it.phoneBrand = android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL
        }

        licenseData?.let {
            it.uid = Settings.Secure.getString(
                requireContext().contentResolver,
                Settings.Secure.ANDROID_ID
            )
        }
        licenseData?.let { it.idPhoneType = 2 }

        // Coordinates are copied only when a helper exists; without a fix yet they stay 0.0.
        locationHelper?.let { helper ->
            licenseData?.let {
                it.latitude = helper.getLatitude()
            }
            licenseData?.let {
                it.longitude = helper.getLongitude()
            }
        }
        licenseData?.let { it.os = android.os.Build.VERSION.RELEASE }
        licenseData?.let { it.fireBaseId = App.getFcmToken() }
        licenseData?.let { it.idProject = 20 }
    }

    /**
     * Any one field is enough; for example, a request with only a name set returns true, and a
     * null request returns false.
     */
    private fun hasLicenseData(): Boolean {
        licenseData?.let {
            return (it.name != null || it.birthday != null || it.licenseNumber != null)
        }

        return false
    }


    /**
     * Only the confirm button refills device info and submits; cancel just closes and changes no
     * state.
     */
    private fun showConfirmDialog() {
        val dialog = MessageDialog(requireContext(), 3)
        dialog.setCancelable(false)

        dialog.setTitleText(getString(R.string.str_dialog_title_warning))
            .setContentText(getString(R.string.str_dialog_enroll_license_desc))
            .setConfirmText(getString(R.string.str_dialog_enroll_button_ok))
            .setConfirmClickListener { view ->
                fillDeviceInfo()
                callback.validateRequestBody(licenseData!!)
                view.dismissWithAnimation()
            }.setCancelText(getString(R.string.str_dialog_button_cancel))
            .setCancelClickListener { view ->
                view.dismissWithAnimation()
            }
        dialog.show()
    }

    private fun showErrorDialog(error: String) {
        val dialog = MessageDialog(requireContext(), 1)
        dialog.setCancelable(false)

        dialog.setTitleText(getString(R.string.str_dialog_title_error))
            .setContentText(error)
            .setConfirmText(getString(R.string.str_dialog_button_ok))
            .setConfirmClickListener { view ->
                view.dismissWithAnimation()
            }

        dialog.show()
    }

    private fun saveStep() {
        // Records enrollment progress under the "step" key before leaving for the face screen.
        PreferenceStore.putInt("step", 1)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The scanner must be initialised here before the QR button can start a scan.
        CameraScanner.init(requireContext())
        // The helper is created here, so any fillDeviceInfo call made before this point leaves the
        // coordinates unset.
        locationHelper = LocationHelper(requireContext())

        // The NFC button is hidden only when both checks fail; either capability alone keeps it
        // visible.
        if (!AppUtils.isNfcAvailable(requireContext()) && !AppUtils.hasMifareFeature(requireContext())) {
            binding?.btnNfc?.visibility = View.GONE
        }

        // Continue first requires some parsed data, then rejects a license already stored locally,
        // and only then asks the presenter to validate the number.
        binding?.btnContinuar?.setOnClickListener {
            if (hasLicenseData()) {
                if (!isAlreadyEnrolled()) {
                    callback.validateLicenseNumber(requireContext(), licenseData?.licenseNumber!!)
                } else {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.str_license_scan_error_add),
                        Toast.LENGTH_LONG
                    ).show()
                }
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.str_license_scan_error_empty),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        binding?.btnQr?.setOnClickListener {
            qrScanner.startBarcodeScanner(this)
        }

        binding?.btnNfc?.setOnClickListener {
            startNfcScan()
        }
    }

    /**
     * Scanner callback: empty text shows a short error toast, while any other text reveals the
     * info card and is parsed.
     */
    override fun onResult(result: String) {
        if (result.isNotEmpty()) {
            binding?.cvInfo?.visibility = View.VISIBLE

            parseLicenseData(result)
        } else {
            Toast.makeText(
                requireContext(),
                getString(R.string.str_license_scan_error),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataLicenseBinding.inflate(inflater, container, false)

        return binding?.root!!
    }

    override fun showOtpInvalid() {

    }

    /**
     * Called after the presenter resolves a code the local parser could not read. The birthday is
     * stored in one format but displayed in another, and nothing happens when personLicense is
     * null.
     */
    override fun showSiteInfo(response: OldQRResponse) {
        response.personLicense?.let {
            licenseData = ValidateLicenseRequest().apply {
                name = it.nombreCompleto
                licenseNumber = it.numeroLicencia
                birthday = AppUtils.reformatSpanishDate(
                    it.fechaNacimiento,
                    getString(R.string.str_format_license_date_yyyyMMddHHmmss),
                    getString(R.string.str_format_date_birthday)
                )
                type = QrType.DOBLECAPA.value
                idRequest = it.idSolicitud
            }

            binding?.tvName?.text = licenseData?.name
            binding?.tvLicenseNumber?.text = licenseData?.licenseNumber
            binding?.tvBirthday?.text = AppUtils.reformatSpanishDate(
                it.fechaNacimiento,
                getString(R.string.str_format_license_date_yyyyMMddHHmmss),
                getString(R.string.str_format_license_date_ddMMMyyyy)
            )
        }
    }

    /**
     * Removes the locally stored row that licenseId refers to.
     */
    override fun showEnrollmentSuccess() {
        licenseStore.deleteLicense(licenseId)
    }

    override fun showPhoneLinkError(response: ValidateEnrollmentResponse) {
        // The inactive case is checked first. Inactive or error code 3 submits immediately, code 4
        // asks for confirmation first, and any other code does nothing.
        when {
            !response.isActive -> {
                fillDeviceInfo()
                callback.validateRequestBody(licenseData!!)
            }

            response.response?.errorCode == 3 -> {
                fillDeviceInfo()
                callback.validateRequestBody(licenseData!!)
            }

            response.response?.errorCode == 4 -> {
                showConfirmDialog()
            }
        }
    }

    override fun showOtpError() {

    }

    /**
     * Stores a row pairing the phone and license ids, remembers the license id, and asks for the
     * full license info, which the presenter answers through showActivationError.
     */
    override fun showLicenseError(response: ValidateLicenseResponse) {
        val elicense = response.eLicense
        val license = LicenseEntity()

        license.idPhone = elicense?.idPhone!!
        license.idLicense = elicense.idElicense!!
        licenseId = elicense.idElicense!!

        licenseStore.insertLicense(license)

        callback.requestLicenseInfo(
            elicense.idElicense!!,
            elicense.idPhone!!
        )
    }

    /**
     * With license data, the server record takes the local row's ids before it overwrites that
     * row. Without data, the row inserted by showLicenseError is deleted.
     */
    override fun showActivationError(response: DataLicenseResponse) {
        val license: LicenseEntity?

        if (response.licenseData != null) {
            saveStep()

            license = licenseStore.getLicense(licenseId)

            response.licenseData?.idLicense = license?.idLicense!!
            response.licenseData?.idPhone = license.idPhone
            response.licenseData?.id = license.id

            licenseStore.updateLicense(response.licenseData!!)

            // These preferences carry the license id and number to the screens that follow
            // enrollment.
            PreferenceStore.putInt("idelicense", licenseId)
            PreferenceStore.putString("numlicense", licenseData?.licenseNumber!!)

            // Popping up to and including this fragment keeps the back button from returning to
            // the license step.
            val options = NavOptions.Builder()
                .setPopUpTo(R.id.licenseDataFragment, true)
                .build()

            Navigation.findNavController(requireView()).navigate(
                R.id.faceIdFragment,
                null,
                options
            )
        } else {
            licenseStore.deleteLicense(licenseId)
        }
    }

    override fun showLicenseRejected() {

    }


    override fun showErrorMessage(error: String) {
        showErrorDialog(error)
    }

    override fun hideProgress() {
        // Cancels only a dialog that is still showing, so repeated calls are harmless.
        if (progressDialog != null && progressDialog!!.isShowing)
            progressDialog?.cancel()
    }

    override fun showError(error: String) {
        // Each call replaces the reference with a new non-cancelable dialog whose title is the
        // given text.
        progressDialog = MessageDialog(requireContext(), 5)
        progressDialog?.setTitleText(error)
        progressDialog?.setCancelable(false)
        progressDialog?.show()
    }
}
