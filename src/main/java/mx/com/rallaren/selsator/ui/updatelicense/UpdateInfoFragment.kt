package mx.com.rallaren.selsator.ui.updatelicense

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import app.api.models.AppointmentRequest
import app.api.models.Price
import app.api.models.UpdateLicenseRequest
import app.api.models.UpdateLicenseResponse
import app.api.models.ValidationResponse
import app.license2.LicenseEntity
import app.license3.LicenseService
import app.ui.binding.FragmentUpdateInfoBinding
import app.util.AppUtils
import app.util.PreferenceStore
import com.google.gson.Gson
import mx.com.rallaren.selsator.enums.ProcedureType
import mx.com.rallaren.selsator.jal.R
import mx.com.rallaren.selsator.models.Office
import mx.com.rallaren.selsator.models.Validity
import mx.com.rallaren.selsator.ui.payment.PaymentFragment
import cn.pedant.SweetAlert.SweetAlertDialog as MessageDialog
import com.afollestad.vvalidator.form

/**
 * Fragmento para validar los datos previos a la renovación de la licencia.
 * Implementa [UpdateLicenseView] y [PaymentFragment.PaymentResultCallback].
 */
class UpdateInfoFragment : Fragment(), UpdateLicenseView, PaymentFragment.PaymentResultCallback {

    // Binding de vista.
    private var binding: FragmentUpdateInfoBinding? = null

    // Diálogo de carga.
    private var loadingDialog: MessageDialog? = null

    // Actions interfaz.
    private val presenter: UpdateLicenseView.UpdateLicenseActions = UpdateLicensePresenter(this)

    private var officeId: Int = 0
    private var validityId: Int = 0
    private var amount: Double = 0.00
    private var licenseId: Int = 0

    // Tipo de flujo a proceder.
    private var flowType: Int = 0

    private var licenseInfo: LicenseEntity? = null
    private var hasPaidModule: Boolean = false

    /**
     * Listener que responde a la selección de una vigencia.
     */
    private val onValidityItemClick = AdapterView.OnItemClickListener { parent, view, position, id ->
        onValiditySelected(parent, view, position, id)
    }

    /**
     * Listener que responde a la selección de una oficina.
     */
    private val onOfficeItemClick = AdapterView.OnItemClickListener { parent, view, position, id ->
        onOfficeSelected(parent, view, position, id)
    }

    /**
     * Maneja el evento de botón ok en el diálogo donde se informan errores.
     */
    private val onErrorDialogOk = { dialog: MessageDialog ->
        dialog.dismissWithAnimation()
        activity?.finish()
    }

    /**
     * Maneja el evento de botón ok en el diálogo donde se muestran cambios exitosos.
     */
    private val onSuccessDialogOk = { dialog: MessageDialog ->
        dialog.dismissWithAnimation()
        requireActivity().finish()
    }

    /**
     * Maneja el evento de botón ok en el diálogo advertencia donde se muestra
     * antes de salir.
     */
    private val onExitDialogOk = { dialog: MessageDialog ->
        requireActivity().finish()
    }

    /**
     * Maneja el evento de botón cancel en el diálogo advetencia donde se muestra
     * antes de salir.
     */
    private val onExitDialogCancel = { dialog: MessageDialog ->
        dialog.dismissWithAnimation()
    }

    /**
     * Maneja el evento de botón ok en el diálogo informativo donde se indica al
     * usuario que debe elegir un módulo.
     */
    private val onInfoDialogOk = { dialog: MessageDialog ->
        dialog.dismissWithAnimation()
    }

    /**
     * Maneja el evento de botón cancel en el diálogo de confirmación del pago.
     */
    private val onConfirmDialogCancel = { dialog: MessageDialog ->
        dialog.dismissWithAnimation()
    }

    /**
     * Maneja el evento de botón ok en el diálogo de confirmación; abre el
     * fragmento de pago.
     */
    private val onConfirmDialogOk = { dialog: MessageDialog ->
        dialog.dismissWithAnimation()
        openPaymentFragment()
    }

    /**
     * Listener que responde al clic en el botón de confirmación cuando ya
     * existe un pago y se debe especificar el módulo.
     */
    private val onConfirmButtonClick = View.OnClickListener { v ->
        sendUpdateRequest()
    }

    /**
     * Lógica para cuando es llamado [onBackPressed].
     */
    private fun onBackPressedExit() {
        showExitDialog()
    }

    /**
     * Lógica para indicar al presenter para que envie el formulario sin procesar el pago.
     */
    private fun onFormSubmitFromModule() {
        sendUpdateRequest()
    }

    /**
     * Lógica para cuando se envía el formulario exitosamente.
     */
    private fun onFormSubmit() {
        showConfirmDialog()
    }

    /**
     * Envía una petición al presentador donde se pide actualizar la información
     * de licencia exitosamente pagada.
     * Incluye el email del usuario y el folio del pago.
     */
    private fun sendFolioRequest(email: String, folio: Int) {
        val updateRequest = UpdateLicenseRequest()
        updateRequest.email = email
        updateRequest.idProject = 20
        updateRequest.idElicense = licenseInfo?.idLicense!!
        updateRequest.idMovement = ProcedureType.RENOVACION.value
        updateRequest.idDocument = licenseInfo?.licenseTypeId!!
        updateRequest.idValidity = validityId
        updateRequest.idUser = licenseInfo?.idPersona!!
        updateRequest.idOffice = officeId
        updateRequest.paymentId = folio
        presenter.processRequest(updateRequest)
    }

    /**
     * Consulta la licencia guardada con [licenseId].
     */
    private fun loadLicenseInfo(): LicenseEntity {
        return LicenseService.findLicense(licenseId)
    }

    /**
     * Abre el fragmento de pago.
     */
    private fun openPaymentFragment() {
        // The office is sent as 0 because it is not yet known before payment. The office chosen
        // later is sent in the update request.
        val paymentRequest = AppointmentRequest()
        paymentRequest.idProject = 20
        paymentRequest.idElicense = licenseInfo?.idLicense!!
        paymentRequest.idDocumentype = licenseInfo?.licenseTypeId!!
        paymentRequest.idMovement = ProcedureType.RENOVACION.value
        paymentRequest.idValidity = validityId
        paymentRequest.price = this.amount
        paymentRequest.idOffice = 0

        val p = Bundle()
        // PaymentFragment receives the request as JSON under "paymentinfo", so the key and field
        // names must match what it parses.
        p.putString("paymentinfo", Gson().toJson(paymentRequest))

        val paymentFragment = PaymentFragment()
        paymentFragment.arguments = p
        // Shown with an empty tag, so a second tap can stack another payment dialog.
        paymentFragment.show(parentFragmentManager, "")
    }

    /**
     * Se muestra cuando ya se tiene pagado un servicio previamente.
     * Se debe elegir el módulo y luego se desplegarán las opciones.
     */
    private fun initMissingModule() {
        // -- Se desactiva el boton de back
        val onBackPressedCallback = requireActivity().onBackPressedDispatcher
        // The callback is tied to this fragment's lifecycle, so it is removed automatically when
        // the fragment is destroyed.
        onBackPressedCallback.addCallback(this) { onBackPressedExit() }

        // -- Mostrar mensaje que ya cuentas con un pago
        showInfoDialog("Ya cuentas con un pago", "Tienes un pago realizado. Selecciona el módulo donde recogerás tu licencia")
        binding?.moduleSpinner?.setOnItemClickListener(this.onOfficeItemClick)
        binding?.validityLayout?.visibility = View.INVISIBLE
        binding?.emailLayout?.visibility = View.VISIBLE
        binding?.labelLayout?.visibility = View.INVISIBLE
        binding?.moduleLayout?.visibility = View.VISIBLE
        binding?.nextButton?.text = "Confirmar"
        // The click listener is set directly on the button while validatorsFromModule also
        // registers a submit handler for R.id.btnsiguiente. Which handler runs depends on whether
        // nextButton is that view and on the order they were attached.
        binding?.nextButton?.setOnClickListener(this.onConfirmButtonClick)

        presenter.loadInitialData()
        loadOfficeList()
    }

    /**
     * Crea y envía la petición al presentador para actualizar la información
     * de licencia.
     */
    private fun sendUpdateRequest() {
        val updateRequest = UpdateLicenseRequest()
        // The !! on each licenseInfo field throws a NullPointerException if the stored license
        // lacks that value.
        updateRequest.idElicense = licenseInfo?.idLicense!!
        updateRequest.idMovement = ProcedureType.RENOVACION.value
        updateRequest.idDocument = licenseInfo?.licenseTypeId!!
        // The validity and payment ids come from preferences; these keys are removed only after a
        // successful update response.
        updateRequest.idValidity = PreferenceStore.getInt("idVigencia")
        updateRequest.idUser = licenseInfo?.idPersona!!
        updateRequest.idOffice = officeId
        updateRequest.idProject = 20
        updateRequest.paymentId = PreferenceStore.getInt("idRegistroPago")
        // When the binding is null, text is null and toString() yields the literal "null", not an
        // empty string.
        updateRequest.email = binding?.emailInput?.text.toString()
        presenter.processRequest(updateRequest)
    }

    /**
     * Envía la petición de actualización con el correo y el folio del pago realizado.
     */
    private fun onPaidConfirmClick(validationResponse: ValidationResponse, v: View) {
        val email = validationResponse.reference!!
        val folio = validationResponse.payment?.folio!!
        sendFolioRequest(email, folio)
    }

    // --- Diálogos
    /**
     * Muestra un diálogo donde indica al usuario que confirme el inicio
     * del pago.
     */
    private fun showConfirmDialog() {
        val dialog = MessageDialog(requireContext(), 3)
        dialog.setCancelable(false)
        dialog.setTitleText(getString(R.string.str_dialog_title_warning))
            .setContentText(getString(R.string.str_update_license_confirm_dialog))
            .setConfirmText(getString(R.string.str_dialog_button_ok))
            .setConfirmClickListener {
                onConfirmDialogOk(it)
            }
            .setCancelText(getString(R.string.str_dialog_button_cancel))
            .setCancelClickListener {
                onConfirmDialogCancel(it)
            }
        dialog.show()
    }

    /**
     * Muestra un diálogo indicando que se ha producido un error.
     */
    private fun showErrorDialog(error: String) {
        val dialog = MessageDialog(requireContext(), 1)
        dialog.setCancelable(false)
        dialog.setTitleText(getString(R.string.str_dialog_title_error))
                .setContentText(error)
                .setConfirmText(getString(R.string.str_dialog_button_ok))
                .setConfirmClickListener {
                    // Any error ends the whole activity, not just this step.
                    onErrorDialogOk(it)
                }
        dialog.show()
    }

    /**
     * Muestra un diálogo de advertencia antes de salir.
     */
    private fun showExitDialog() {
        val dialog = MessageDialog(requireContext(), 3)
        dialog.setCancelable(false)
        dialog.setTitleText(getString(R.string.str_dialog_title_warning))
            .setContentText(getString(R.string.str_update_license_exit_dialog))
            .setConfirmText(getString(R.string.str_dialog_button_ok))
            .setConfirmClickListener {
                // The exit dialog is not closed before the activity finishes; finishing the
                // activity tears it down.
                onExitDialogOk(it)
            }
            .setCancelText(getString(R.string.str_dialog_button_cancel))
            .setCancelClickListener {
                onExitDialogCancel(it)
            }
        dialog.show()
    }

    /**
     * Muestra un diálogo de éxito; al aceptar se cierra la actividad.
     */
    private fun showSuccessDialog(title: String, message: String) {
        val dialog = MessageDialog(requireContext(), 2)
        dialog.setCancelable(false)
        dialog.setTitleText(title)
            .setContentText(message)
            .setConfirmText(getString(R.string.str_dialog_button_ok))
            .setConfirmClickListener {
                onSuccessDialogOk(it)
            }
        dialog.show()
    }

    /**
     * Muestra un diálogo donde se indica al usuario que debe elegir un módulo
     * una vez que se ha completado el pago.
     */
    private fun showInfoDialog(title: String, message: String) {
        val dialog = MessageDialog(requireContext(), 2)
        dialog.setCancelable(false)
        dialog.setTitleText(title)
            .setContentText(message)
            .setConfirmText(getString(R.string.str_dialog_button_ok))
            .setConfirmClickListener {
                onInfoDialogOk(it)
            }
        dialog.show()
    }

    // --- Listeners de los dropdown menus
    /**
     * Lógica cuando se elige una oficina.
     */
    private fun onOfficeSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val item = parent.getItemAtPosition(position) as Office
        officeId = item.idOffice
    }

    /**
     * Lógica cuando se elige una vigencia; se consultan sus precios.
     */
    private fun onValiditySelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val item = parent.getItemAtPosition(position) as Validity
        validityId = item.idValidity
        // Prices are fetched per validity for the renewal movement, the one paid; showItem later
        // stores the returned quantity as the amount charged at payment.
        presenter.loadPrices(ProcedureType.RENOVACION.value, licenseInfo?.licenseTypeId!!, validityId)
    }

    /**
     * Carga las oficinas y asigna la oficina 70.
     */
    private fun applyDefaultRenewal() {
        presenter.loadOffices(1)
        // Office 70 is assigned right after the load request. If showOffices runs afterwards, it
        // replaces it with the first office listed.
        officeId = 70
    }

    private fun loadOfficeList() {
        presenter.loadOffices(1)
    }

    // -- Setup de la página
    /**
     * Define el validador del formulario.
     */
    private fun validators() {
        form {
            inputLayout(R.id.tilVigencia, name = "licenseType") {
                isNotEmpty().description(getString(R.string.str_update_license_validity_error_empty))
            }
            submitWith(R.id.btnsiguiente) {
                onFormSubmit()
            }
        }
    }

    /**
     * Define el validador el formulario que le indica al usuario
     * que debe elegir un módulo.
     */
    private fun validatorsFromModule() {
        form {
            inputLayout(R.id.tilEmail, name = "email") {
                isNotEmpty().description(getString(R.string.str_payment_email_error_empty))
                isEmail().description(getString(R.string.str_payment_email_error_format))
            }
            submitWith(R.id.btnsiguiente) {
                onFormSubmitFromModule()
            }
        }
    }

    // -- Lifecycle
    /**
     * Llamado cuando se ha creado la vista.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // -- Se consultan los datos de la licencia
        licenseInfo = loadLicenseInfo()

        // On the paid path the validity spinner is never wired and validities are hidden, because
        // the validity was already chosen at payment time. That is why sendUpdateRequest reads
        // "idVigencia" from preferences instead of validityId.
        if (hasPaidModule) {
            // -- Mostrar vistas que informan al usuario que debe elegir la oficina
            initMissingModule()
            validatorsFromModule()
        } else {
            // -- Eventos de dropdown menu
            binding?.validitySpinner?.setOnItemClickListener(this.onValidityItemClick)
            binding?.moduleSpinner?.setOnItemClickListener(this.onOfficeItemClick)

            // -- Verificar el flujo a proceder
            when (flowType) {
                1 -> applyDefaultRenewal()
                2 -> loadOfficeList()
            }

            // -- Configurar formulario
            validators()
            presenter.loadInitialData()
        }
    }

    // -- Implementación de UpdateLicenseView
    override fun showMessage(message: String) {
        showErrorDialog(message)
    }

    override fun hideProgress() {
        if (loadingDialog != null) {
            if (loadingDialog!!.isShowing) {
                // This is a no-op when no loading dialog was ever created or it is already
                // dismissed.
                loadingDialog!!.cancel()
            }
        }
    }

    override fun showValidities(validities: List<Validity>) {
        if (validities.isNotEmpty()) {
            // -- Mostrar vigencias
            AppUtils.setDropdownItems(validities, binding?.validitySpinner!!)
        }
    }

    override fun showItem(cost: Price) {
        // Throws if the price has no quantity. The amount kept here is what openPaymentFragment
        // sends.
        amount = cost.quantity!!
        binding?.costInput?.setText(AppUtils.formatCurrency(cost.quantity!!))
    }

    override fun showOffices(offices: List<Office>) {
        if (offices.isNotEmpty()) {
            // -- Mostrar oficinas
            AppUtils.setDropdownItems(offices, binding?.moduleSpinner!!)
            // The first office is displayed and kept as the chosen one until the user picks another.
            binding?.moduleSpinner?.setText(binding?.moduleSpinner?.adapter?.getItem(0).toString(), false)
            officeId = offices[0].idOffice
        }
    }

    override fun showError(message: String) {
        // Each call replaces the reference without closing a previously shown dialog, so
        // hideProgress can close only the last one.
        loadingDialog = MessageDialog(requireContext(), 5)
        loadingDialog!!.setTitleText(message)
        loadingDialog!!.setCancelable(false)
        loadingDialog!!.show()
    }

    override fun showUpdateResponse(response: UpdateLicenseResponse) {
        // Both flows currently show the same message and clear the same keys. The keys are cleared
        // so the next launch starts the unpaid flow again.
        if (flowType == 1) {
            showSuccessDialog(
                getString(R.string.str_update_license_success_title),
                getString(R.string.str_update_license_success_office)
            )

            // -- Limpiar preferencias
            PreferenceStore.remove("idVigencia")
            PreferenceStore.remove("idRegistroPago")
            PreferenceStore.remove("rmodule")

        } else if (flowType == 2) {
            showSuccessDialog(
                getString(R.string.str_update_license_success_title),
                getString(R.string.str_update_license_success_office)
            )

            // -- Limpiar preferencias
            PreferenceStore.remove("idVigencia")
            PreferenceStore.remove("idRegistroPago")
            PreferenceStore.remove("rmodule")
        }
    }

    // -- Ciclo de vida de la vista
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only flow 2 is ever assigned, so the flow-1 branches in onViewCreated and
        // showUpdateResponse are reached only if flowType is changed after onCreate. Flow 2 loads
        // the office list and leaves officeId at 0 until the user picks an office.
        flowType = 2

        // -- Verificar si existe un id de licencia en las preferencias
        if (PreferenceStore.contains("rlicence")) {
            licenseId = PreferenceStore.getInt("rlicence")
        }

        // The stored "rmodule" flag decides the paid path. The activity writes it from the launch
        // extra "missingmodule"; onSuccessPay sets it and a successful update removes it.
        if (PreferenceStore.getBooleanPref("rmodule")) {
            hasPaidModule = true
        }
    }

    /**
     * The binding is nulled nowhere in this class, so after the view is destroyed it still points
     * at the old view hierarchy. Every view access elsewhere goes through the safe-call operator
     * on it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentUpdateInfoBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * After payment the confirm button sends the update with the email reference and folio from
     * the payment response, not the preference values. Back is then routed through the exit dialog
     * so the user cannot leave silently with a paid but unapplied renewal.
     */
    override fun onSuccessPay(response: ValidationResponse) {
        showInfoDialog(getString(R.string.str_update_license_success_pay_title), getString(R.string.str_update_license_success_pay))
        // The flag marks the payment as made until the update completes.
        PreferenceStore.putBoolean("rmodule", true)
        binding?.validityLayout?.visibility = View.INVISIBLE
        binding?.labelLayout?.visibility = View.INVISIBLE
        binding?.moduleLayout?.visibility = View.VISIBLE
        binding?.nextButton?.text = "Confirmar"
        // This replaces any click listener installed for the unpaid flow, so the button no longer
        // opens the confirm dialog.
        binding?.nextButton?.setOnClickListener { v ->
            onPaidConfirmClick(response, v)
        }

        presenter.loadInitialData()

        // -- Se desactiva el boton de back
        val onBackPressedCallback = requireActivity().onBackPressedDispatcher
        // A new callback is added on every successful payment. The dispatcher runs the most
        // recently added enabled callback.
        onBackPressedCallback.addCallback(this) { onBackPressedExit() }
    }
}
