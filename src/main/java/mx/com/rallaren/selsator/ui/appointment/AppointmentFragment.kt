/*
 * Collects the license type, the validity and an email for an appointment request, and shows the
 * cost. It fills the dropdowns and the cost through callbacks from a presenter built with this
 * fragment as its view. Picking a license type asks the presenter for validities and clears the
 * validity and cost fields. Picking a validity, once both ids are positive, asks for prices, and
 * showPrice keeps the amount. Only a valid form reaches submitAppointment, which stores the
 * request in the activity-scoped AppointmentViewModel that AppointmentIdFragment also uses, then
 * navigates on.
 */
package mx.com.rallaren.selsator.ui.appointment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import app.api.models.AppointmentRequest
import app.api.models.CatalogAvailableHourResponse
import app.api.models.Price
import com.afollestad.vvalidator.form
import app.license3.ConfigManager
import app.ui.binding.FragmentAppointmentBinding
import cn.pedant.SweetAlert.SweetAlertDialog
import mx.com.rallaren.selsator.App
import mx.com.rallaren.selsator.jal.R
import mx.com.rallaren.selsator.models.LicenseType
import mx.com.rallaren.selsator.models.Office
import mx.com.rallaren.selsator.models.Suburb
import mx.com.rallaren.selsator.models.Town
import mx.com.rallaren.selsator.models.Validity
import app.util.AppUtils

/**
 * Solicita al usuario el tipo de licencia, la vigencia y su correo
 * electrónico, y muestra el costo correspondiente.
 */
class AppointmentFragment : Fragment(), AppointmentView {

    /**
     * Built at construction with this fragment as its view, and onDestroyView detaches it.
     */
    private var presenter: AppointmentView.AppointmentActions? = AppointmentPresenter(this)
    private val viewModel: AppointmentViewModel by activityViewModels()
    private var binding: FragmentAppointmentBinding? = null
    /**
     * Holds the last raw amount from showPrice, and stays 0.0 if no price has arrived when the
     * request is built.
     */
    private var price = 0.0
    /**
     * A value of 0 means nothing is chosen yet, and validityListener needs both ids above 0 before
     * it loads prices.
     */
    private var selectedLicenseType = 0
    private var selectedValidity = 0

    /**
     * Holds the dialog opened by showError so that hideProgress can cancel it later.
     */
    private var loadingDialog: SweetAlertDialog? = null

    private val licenseTypeListener = AdapterView.OnItemClickListener { adapterView, _, i, _ ->
        val selectedItem = adapterView.getItemAtPosition(i) as LicenseType
        selectedLicenseType = selectedItem.idLicenseType
        // Validities are always requested with the fixed argument 1, whatever license type was
        // picked.
        presenter?.loadValidities(1)

            // Clearing the texts makes the validity rule in setupValidators fail until a validity
            // is picked again for the new type.
            binding?.spVigencia?.setText("")
            binding?.etCosto?.setText("")

    }

    private val validityListener =
        AdapterView.OnItemClickListener { adapterView, _, i, _ ->
            val selectedItem = adapterView.getItemAtPosition(i) as Validity
            selectedValidity = selectedItem.idValidity

            // With type 3 and then validity 2, this calls loadPrices(1, 3, 2). A validity picked
            // before any type leaves the cost empty.
            if(selectedLicenseType > 0 && selectedValidity > 0){

                presenter?.loadPrices(1, selectedLicenseType, selectedValidity)


            }
        }

    override fun showPrice(item: Price) {
        // The raw number goes into the request, while the text field only gets the formatted
        // currency string.
        price = item.quantity!!

        binding?.etCosto?.setText(AppUtils.formatCurrency(item.quantity!!))
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // binding is already set here because onCreateView runs before onViewCreated.
        presenter?.loadInfo()

        binding?.spTipoLicencia?.onItemClickListener = licenseTypeListener
        binding?.spVigencia?.onItemClickListener = validityListener

        setupValidators()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAppointmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        presenter?.detach()
        super.onDestroyView()
    }

    override fun showNoAvailability(folio: String?) {
    }

    override fun showTowns(items: List<Town>) {
    }

    override fun showSuburbs(items: List<Suburb>) {
    }

    override fun showPriceError(items: CatalogAvailableHourResponse) {

    }

    override fun showLicenseTypes(items: List<LicenseType>) {
        // An empty list leaves the dropdown with whatever items it had before.
        if (items.isNotEmpty()) {
            AppUtils.setDropdownItems(items, binding!!.spTipoLicencia)
        }
    }

    override fun showValidities(items: List<Validity>) {
        if (items.isNotEmpty()) {
            AppUtils.setDropdownItems(items, binding!!.spVigencia)
        }
    }

    override fun showError2(message: String) {
        showErrorDialog(message)
    }

    override fun hideProgress() {
        // Only a dialog that is still showing is cancelled, so this does nothing when showError
        // was never called.
        if (loadingDialog != null && loadingDialog!!.isShowing()) {
            loadingDialog!!.cancel()
        }
    }

    override fun showOffices(items: List<Office>) {
    }


    override fun showError(message: String) {
        loadingDialog = SweetAlertDialog(requireContext(), 5)
        loadingDialog?.setTitleText(message)
        // The dialog is not cancelable, so it stays on screen until hideProgress cancels it.
        loadingDialog?.setCancelable(false)
        loadingDialog?.show()
    }


    /**
     * Construye el objeto de solicitud de cita con los datos de selección y lo
     * publica en el [AppointmentViewModel]. Luego navega a la captura de
     * identificación si [ConfigManager] lo indica; si no, a la pantalla de
     * información.
     */
    private fun submitAppointment() {
        val request = AppointmentRequest()
        request.idDocumentype = selectedLicenseType
        request.idValidity = selectedValidity
        request.email = binding?.etEmail?.text.toString()
        request.price = price
        request.firebaseID = App.fcmToken
        // Every request built on this screen gets movement id 1.
        request.idMovement = 1

        // The request is stored before navigating, so the next screen reads it from the shared
        // view model.
        viewModel.setConfirmation(request)

        // With the flag set, the flow goes through identification scanning, which then moves on to
        // the information screen. Without it, the flow goes straight to the information screen.
        if (ConfigManager.isLicenseActive) {
            requireView().findNavController().navigate(R.id.action_appointmentFragment_to_appointmentIdFragment)
        } else {
            requireView().findNavController().navigate(R.id.action_appointmentFragment_to_appointmentInfoFragment)
        }
    }

    private fun showErrorDialog(message: String) {
        val dialog = SweetAlertDialog(requireContext(), 1)
        dialog.setCancelable(false)
        dialog.setTitleText(getString(R.string.str_dialog_title_error))
            .setContentText(message)
            .setConfirmText(getString(R.string.str_dialog_button_ok))
            .setConfirmClickListener {
                // Confirming only closes the dialog and leaves the form as it was.
                it.dismissWithAnimation()
            }
        dialog.show()
    }

    private fun setupValidators() {
        // Each rule set is bound to the input layout with that id, and submitWith runs
        // submitAppointment only when all three layouts pass.
        form {
            inputLayout(
                R.id.tilTipoLicencia,
                name = "licenseType"
            )
            {
                isNotEmpty().description(getString(R.string.str_appointment_licensetype_error_empty))
            }

            inputLayout(
                R.id.tilVigencia,
                name = "validity"
            )
            {
                isNotEmpty().description(getString(R.string.str_appointment_validity_error_empty))
            }


            inputLayout(
                R.id.tilEmail,
                name = "email"
            ) {
                isNotEmpty().description(getString(R.string.str_appointment_email_error_empty))
                // The email needs both a value and a valid address format.
                isEmail().description(getString(R.string.str_appointment_email_error_format))
            }

            submitWith(R.id.btnsiguiente) {
                submitAppointment()
            }
        }
    }

}
