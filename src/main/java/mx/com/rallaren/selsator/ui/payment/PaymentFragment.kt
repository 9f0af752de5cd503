package mx.com.rallaren.selsator.ui.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.api.models.AppointmentRequest
import app.api.models.ValidationResponse
import app.ui.binding.PaymentBinding
import app.util.AppUtils
import com.afollestad.vvalidator.form
import com.google.gson.Gson
import mx.com.rallaren.selsator.jal.R
import ua.b_2
import cn.pedant.SweetAlert.SweetAlertDialog as MessageDialog

/**
 * Diálogo de pago con tarjeta. Recibe en el argumento "paymentinfo" la solicitud de pago
 * ([AppointmentRequest] en JSON), muestra el importe, toma la tarjeta y el correo, obtiene el
 * token de la tarjeta y genera el pago móvil. Un pago aceptado se entrega al fragmento que abrió
 * el diálogo, que implementa [PaymentResultCallback].
 */
class PaymentFragment : DialogFragment(), PaymentView {

    /**
     * Recibe el pago aceptado.
     */
    interface PaymentResultCallback {
        fun onSuccessPay(response: ValidationResponse)
    }

    // Binding de vista.
    private var binding: PaymentBinding? = null

    // Diálogo de carga.
    private var loadingDialog: MessageDialog? = null

    // Actions interfaz.
    private val presenter: PaymentView.PaymentActions = PaymentPresenter(this)

    private lateinit var paymentRequest: AppointmentRequest

    /**
     * El diálogo se abre con el fragmentManager del fragmento que lo llama, así que ese fragmento
     * está entre los del mismo fragmentManager.
     */
    private fun resultCallback(): PaymentResultCallback? =
        parentFragmentManager.fragments.firstOrNull { it is PaymentResultCallback } as PaymentResultCallback?

    /**
     * Envía la tarjeta al presentador una vez validado el correo.
     */
    private fun onPaySubmit() {
        val b = binding ?: return
        // The email goes into the request before submitting, so the later payment request carries
        // it.
        paymentRequest.email = b.etEmail.text.toString().trim()
        // The card token comes back later in showToken, which then asks for the payment.
        presenter.submitPayment(b.etCardNumber.cardNumber, b.etCardHolderName.text.toString().trim(),
            b.etCardExpirationDate.month, b.etCardExpirationDate.year, b.etCardCvv.text.toString().trim(), b_2())
    }

    private fun validators() {
        form {
            inputLayout(R.id.tilEmail, name = "email") {
                isNotEmpty().description(getString(R.string.str_payment_email_error_empty))
                isEmail().description(getString(R.string.str_payment_email_error_format))
            }
            // onPaySubmit runs only when both email rules pass.
            submitWith(R.id.btnRealizarPago) {
                onPaySubmit()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Parsed once, before any view uses it; requireArguments throws when the dialog was opened
        // without arguments.
        paymentRequest = Gson().fromJson(requireArguments().getString("paymentinfo"), AppointmentRequest::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PaymentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val movements = resources.getStringArray(R.array.str_payment_movements)
        // An unknown movement index shows blank instead of throwing.
        binding?.tvTipoMovimiento?.text = movements.getOrElse(paymentRequest.idMovement) { "" }
        // idValidity is both the plural count and the number shown, so 1 picks the singular form.
        binding?.tvVigencia?.text = resources.getQuantityString(R.plurals.str_payment_validity,
            paymentRequest.idValidity, paymentRequest.idValidity)
        binding?.tvImporte?.text = AppUtils.formatCurrency(paymentRequest.price)
        binding?.btnClose?.setOnClickListener { dismiss() }
        validators()
    }

    // -- Implementación de PaymentView
    override fun showToken(token: za.d_2) {
        // Receiving the token is what triggers the payment request for the stored request.
        presenter.requestPaymentToken(paymentRequest)
    }

    override fun showPaymentResponse(response: ValidationResponse) {
        // The result is delivered before dismiss, while the fragment manager still lists the
        // caller.
        resultCallback()?.onSuccessPay(response)
        dismiss()
    }

    override fun showMessage(message: String) {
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
        loadingDialog!!.setTitleText(message)
        loadingDialog!!.setCancelable(false)
        loadingDialog!!.show()
    }

    override fun hideProgress() {
        // Only a dialog that is still showing is cancelled.
        if (loadingDialog?.isShowing == true) {
            loadingDialog!!.cancel()
        }
    }
}
