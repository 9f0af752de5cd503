package mx.com.rallaren.selsator.ui.enrollment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import app.api.models.DataLicenseResponse
import app.api.models.OldQRResponse
import app.api.models.ValidateEnrollmentResponse
import app.api.models.ValidateLicenseResponse
import app.license3.LicenseService
import app.ui.binding.FragmentSendSmsBinding
import app.util.AppUtils
import app.util.PhoneNumberFormatter
import app.util.PreferenceStore
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import cn.pedant.SweetAlert.SweetAlertDialog as MessageDialog
import mx.com.rallaren.selsator.jal.R
import mx.com.rallaren.selsator.models.CountryCode

/**
 * Phone entry: the user picks the country code and types the mobile number that receives the
 * SMS code; once the code is sent the flow moves on to the code screen with that number.
 */
class SendSmsFragment : Fragment(), EnrollmentView {

    /**
     * Created along with the fragment, so the presenter calls back into this view.
     */
    private var presenter: EnrollmentView.EnrollmentActions = EnrollmentPresenter(this)

    private var binding: FragmentSendSmsBinding? = null

    private var loadingDialog: MessageDialog? = null

    private var formatter: PhoneNumberFormatter? = null

    private var country: CountryCode? = null

    private var phoneNumber = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSendSmsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The value 3 must match the SMS case in EnrollmentActivity's step handling.
        PreferenceStore.putInt("step", 3)

        val countries = AppUtils.loadCountries(requireContext())
        AppUtils.setDropdownItemsWithDefault(countries, binding!!.countryCodeSpinner)
        // The first loaded country is the starting choice, so an empty list throws here.
        selectCountry(countries[0])
        // position indexes the same list given to the dropdown, so both must keep the same order.
        binding?.countryCodeSpinner?.setOnItemClickListener { _, _, position, _ ->
            selectCountry(countries[position])
        }

        binding?.sendButton?.setOnClickListener { sendCode() }
    }

    // The formatter follows the chosen country, so the number is grouped as that country writes it
    private fun selectCountry(selected: CountryCode) {
        country = selected
        // The old formatter is removed first; without this, each country change would stack
        // another formatter on the field.
        formatter?.let { binding?.phoneNumberInput?.removeTextChangedListener(it) }
        // The dial code is passed as a number without its plus, so "+52" gives 52; a dial code
        // that isn't digits throws here.
        formatter = PhoneNumberFormatter(requireContext(), selected.code, selected.dial.removePrefix("+").toInt())
        binding?.phoneNumberInput?.addTextChangedListener(formatter)
    }

    private fun sendCode() {
        // Digits only, so the spaces and dashes the formatter added don't reach the parser.
        val digits = binding?.phoneNumberInput?.text.toString().filter { it.isDigit() }
        // A number the chosen country can't have is refused at the field, as the phone library knows them
        val phoneUtil = PhoneNumberUtil.createInstance(requireContext())
        // runCatching turns a parse failure into "invalid", so a number that can't be parsed shows
        // the field error instead of crashing.
        if (!runCatching { phoneUtil.isValidNumberForRegion(phoneUtil.parse(digits, country!!.code), country!!.code) }.getOrDefault(false)) {
            binding?.phoneNumberLayout?.error = getString(R.string.str_send_sms_phone_error)
            return
        }
        // Clears an earlier error once the number passes.
        binding?.phoneNumberLayout?.error = null

        // The dial keeps its plus: with "+52" and digits 5512345678 the result is "+525512345678".
        phoneNumber = country!!.dial + digits
        // The licence id saved in preferences picks the stored licence; a missing licence or phone
        // id throws here.
        val license = LicenseService.getLicense(PreferenceStore.getInt("idelicense"))
        presenter.sendOtpToPhone(license?.idPhone!!, license.idLicense, phoneNumber)
    }

    override fun showOtpInvalid() {
        // Reached when the code was sent: the code screen gets the number it was sent to.
        Navigation.findNavController(requireView())
            .navigate(R.id.smsVerificationFragment, bundleOf("phonenumber" to phoneNumber))
    }

    override fun showErrorMessage(message: String) {
        val dialog = MessageDialog(requireContext(), 1)
        dialog.setCancelable(false)
        dialog.setTitleText(getString(R.string.str_dialog_title_error))
            .setContentText(message)
            .setConfirmText(getString(R.string.str_dialog_button_ok))
            .setConfirmClickListener { it.dismissWithAnimation() }
        dialog.show()
    }

    override fun showError(message: String) {
        // The presenter uses showError for progress, so this dialog can't be cancelled and stays
        // until hideProgress.
        loadingDialog = MessageDialog(requireContext(), 5)
        loadingDialog?.setTitleText(message)
        loadingDialog?.setCancelable(false)
        loadingDialog?.show()
    }

    override fun hideProgress() {
        // Only a dialog that is still showing is cancelled, so a second call does nothing.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog?.cancel()
        }
    }

    /**
     * These callbacks belong to other enrollment screens, so here they do nothing.
     */
    override fun showSiteInfo(response: OldQRResponse) {}

    override fun showPhoneLinkError(response: ValidateEnrollmentResponse) {}

    override fun showLicenseError(response: ValidateLicenseResponse) {}

    override fun showActivationError(response: DataLicenseResponse) {}

    override fun showLicenseRejected() {}

    override fun showOtpError() {}

    override fun showEnrollmentSuccess() {}
}
