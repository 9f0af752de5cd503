/*
 * Runs the code-verification step of enrollment. It reads the phone number from the fragment
 * arguments and loads the license whose id is stored under "idelicense". It then sends the license
 * ids, phone number, email or typed code to the presenter. A 60-second countdown hides the resend
 * options until it ends, and the submit button is enabled only while the input holds six
 * characters. The presenter answers through the EnrollmentView overrides. showOtpInvalid restarts
 * the countdown once its dialog is confirmed, showOtpError asks the presenter to activate the
 * license, and showLicenseRejected marks the license complete, clears the stored keys and
 * navigates to the success screen. Every path that reads license ids uses !!, so each one throws
 * if no license was loaded.
 */
package mx.com.rallaren.selsator.ui.enrollment

import cn.pedant.SweetAlert.SweetAlertDialog as MessageDialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.google.android.material.textfield.TextInputLayout
import app.ui.binding.FragmentSmsVerificationBinding
import androidx.appcompat.app.AlertDialog
import app.license2.LicenseEntity
import app.api.models.DataLicenseResponse
import app.api.models.OldQRResponse
import app.api.models.ValidateEnrollmentResponse
import app.api.models.ValidateLicenseResponse
import mx.com.rallaren.selsator.jal.R
import app.license3.LicenseRepository
import app.util.PreferenceStore

class SmsVerificationFragment : Fragment(), EnrollmentView, TextWatcher {

    /**
     * Created with this fragment as its view, so every presenter result comes back through the
     * overrides below.
     */
    private var presenter: EnrollmentView.EnrollmentActions = EnrollmentPresenter(this)
    /**
     * Filled from the arguments in onViewCreated; while it is empty, the resend-by-SMS click does
     * nothing.
     */
    private var phoneNumber = ""

    /**
     * Set in onCreateView and read only through safe calls, so view updates made while it is null
     * are silently skipped.
     */
    private var binding: FragmentSmsVerificationBinding? = null

    /**
     * Holds only the dialog created by showError, which hideProgress cancels; the error and
     * success dialogs are not stored here.
     */
    private var loadingDialog: MessageDialog? = null

    /**
     * Stays null unless "idelicense" is stored, and then the !! reads in click handlers and
     * callbacks throw NullPointerException.
     */
    private var license: LicenseEntity? = null

    private fun getLicense(idElicense: Int): LicenseEntity? {
        return LicenseRepository().getLicense(idElicense)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSmsVerificationBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The timer starts as soon as the view exists, so the resend options stay hidden for the
        // first 60 seconds.
        toggleResendState()
        startCountdown()

        // The !! throws if the "phonenumber" argument is missing; an empty value leaves the
        // default description text in place.
        phoneNumber = arguments?.getString("phonenumber")!!
        if(phoneNumber.isNotEmpty()){
            val phoneText = String.format(
                getString(R.string.str_license_sms_verification_desc),phoneNumber
            )
            if(phoneText.isNotEmpty()) {
                binding?.descriptionText?.text = phoneText
            }
        }

        if(PreferenceStore.contains("idelicense")) {
            license = getLicense(PreferenceStore.getInt("idelicense"))
        }

        // The button starts dimmed and disabled until afterTextChanged sees six characters.
        binding?.sendNumberButton?.alpha = 0.5f
        binding?.sendNumberButton?.isEnabled = false
        binding?.codeInput?.requestFocus()
        // Clearing the transformation method shows the typed characters instead of masking them.
        binding?.codeInput?.transformationMethod = null

        binding?.codeInput?.addTextChangedListener(this)

        binding?.sendCodeText?.setOnClickListener {
            if(phoneNumber.isNotEmpty()) {
                presenter.sendOtpToPhone(license?.idPhone!!, license?.idLicense!!, phoneNumber)
            }
        }

        binding?.sendCodeEmailText?.setOnClickListener {
            showEmailDialog()
        }
    }

    // One-minute wait before the code can be requested again
    private fun startCountdown(){
        val countDown = object : CountDownTimer(60000,1000){
            override fun onTick(millisUntilFinished: Long) {
                // Example: the first tick at about 60000 ms gives 60 s, so minutes is 1 and
                // seconds is 0, shown as "1:00"; 59000 ms shows "0:59".
                val seconds = (millisUntilFinished / 1000) % 60
                val minutes = (millisUntilFinished / 1000) / 60

                val timeLeft = String.format("%d:%02d", minutes, seconds)
                binding?.countDownText?.text = timeLeft
            }

            // When the timer ends, the countdown is hidden and all three resend options are
            // revealed, which reverses toggleResendState.
            override fun onFinish() {
                binding?.countDownText?.text = "0:00"

                binding?.countDownText?.visibility = View.GONE
                binding?.countDownLabel?.visibility = View.GONE
                binding?.sendCodeText?.visibility = View.VISIBLE
                binding?.sendCodeOText?.visibility = View.VISIBLE
                binding?.sendCodeEmailText?.visibility = View.VISIBLE
            }

        }

        countDown.start()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    // The code can only be sent once all six digits are entered
    override fun afterTextChanged(s: Editable?) {
        // Only a length of exactly six enables submit, so a seventh character disables it again.
        // The listener is reattached each time and reads the text at click time.
        if (s?.length == 6) {
            binding?.sendNumberButton?.setOnClickListener {
                val code = binding?.codeInput?.text.toString()
                presenter.sendOtpCode(license?.idPhone!!, code)
            }

            binding?.sendNumberButton?.alpha = 1.0f
            binding?.sendNumberButton?.isEnabled = true
        } else {
            binding?.sendNumberButton?.alpha = 0.5f
            binding?.sendNumberButton?.isEnabled = false
        }
    }

    override fun showOtpInvalid() {
        // Shows the resend-success text; confirming the dialog hides the resend options again and
        // restarts the countdown.
        val message = getString(R.string.str_license_sms_verification_resend_success)
        showSuccessDialog(message)
    }

    override fun showOtpError() {
        // Forwards the phone, person and license ids to the presenter's activation call.
        presenter.activateLicense(license?.idPhone!!, license?.idPersona!!, license?.idLicense!!)
    }

    override fun showSiteInfo(response: OldQRResponse) {

    }

    override fun showPhoneLinkError(response: ValidateEnrollmentResponse) {

    }

    override fun showEnrollmentSuccess() {

    }

    override fun showError(message: String) {
        // The new dialog is assigned to loadingDialog before it is shown, so a later hideProgress
        // cancels this one.
        MessageDialog(requireContext(), 5).also { loadingDialog = it }
            .setTitleText(message)
        loadingDialog?.setCancelable(false)
        loadingDialog?.show()
    }

    override fun showLicenseError(response: ValidateLicenseResponse) {

    }

    override fun showLicenseRejected() {
        updateLicenseStatus()
        // Removing "idelicense" means a later onViewCreated of this fragment will not load a
        // license.
        PreferenceStore.remove("idelicense")
        PreferenceStore.remove("step")

        Navigation
            .findNavController(requireView())
            .navigate(R.id.action_smsVerificationFragment_to_smsVerificationSuccessFragment)
    }

    override fun showActivationError(response: DataLicenseResponse) {

    }

    override fun hideProgress() {
        // Cancels only a dialog that is currently showing, so a null or already closed dialog is
        // ignored.
        if(loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog?.cancel()
        }
    }

    override fun showErrorMessage(message: String) {
        showErrorDialog(message)
    }

    private fun updateLicenseStatus() {
        // Marks the license complete and saves it; throws if no license was loaded.
        license?.complete = 1
        LicenseRepository().updateLicense(license!!)
    }

    // Shows the countdown and hides the resend options
    private fun toggleResendState() {
        binding?.countDownLabel?.visibility = View.VISIBLE
        binding?.countDownText?.visibility = View.VISIBLE
        binding?.sendCodeText?.visibility = View.GONE
        binding?.sendCodeOText?.visibility = View.GONE
        binding?.sendCodeEmailText?.visibility = View.GONE
    }

    private fun showErrorDialog(message: String) {
        val dialog = MessageDialog(requireContext(), 1)
        dialog.setCancelable(false)
        dialog.setTitleText(getString(R.string.str_dialog_title_error))
            .setContentText(message)
            .setConfirmText(getString(R.string.str_dialog_button_ok))
            .setConfirmClickListener {
                // Unlike the success dialog, confirming here only closes it and leaves the
                // countdown alone.
                it.dismissWithAnimation()
            }

        dialog.show()
    }

    private fun showSuccessDialog(message: String) {
        val dialog = MessageDialog(requireContext(), 2)
        dialog.setCancelable(false)
        dialog.setTitleText(getString(R.string.str_dialog_title_success))
            .setContentText(message)
            .setConfirmText(getString(R.string.str_dialog_button_ok))
            .setConfirmClickListener {
                it.dismissWithAnimation()
                // Confirming resets the resend state, so another request has to wait a further 60
                // seconds.
                toggleResendState()
                startCountdown()
            }
        dialog.show()
    }

    private fun showEmailDialog() {
        // The view is inflated with no parent because the AlertDialog attaches it through setView.
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.edittext_dialog,null, false)
        val emailTextField = dialogView.findViewById<TextInputLayout>(R.id.tilEmail)

        AlertDialog.Builder(requireContext())
            .setTitle("Ingresa tu correo electrónico")
            .setView(dialogView)
            .setPositiveButton("Enviar") { di: DialogInterface, i: Int ->
                val email = emailTextField.editText?.text.toString()

                // An empty email only shows a toast; the dialog is cancelled at the end in both
                // cases.
                if(email.isNotEmpty()) {
                    presenter.sendOtpWithEmail(license?.idPhone!!, license?.idLicense!!, phoneNumber, email)
                } else {
                    Toast.makeText(requireContext(), "Ingresa tu correo electrónico", Toast.LENGTH_SHORT).show()
                }

                di.cancel()
            }
            .setNegativeButton("Cancelar") { di: DialogInterface, i: Int ->
                di.cancel()
            }
            .show()
    }
}
