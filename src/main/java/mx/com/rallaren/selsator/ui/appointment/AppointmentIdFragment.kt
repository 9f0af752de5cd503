package mx.com.rallaren.selsator.ui.appointment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import app.api.models.IdentificationData
import callbacks.CropCallback
import app.ui.binding.FragmentAppointmentIdBinding
import mx.com.rallaren.selsator.jal.R
import results.DocumentResult
import util.DocumentScanner

/**
 * Captura la identificación del usuario mediante el escaneo de documentos.
 *
 * El resultado se transforma en un [IdentificationData] a partir de los
 * campos de texto del documento; el campo 25 contiene varias líneas:
 * - Primera línea → apellido paterno.
 * - Segunda línea → apellido materno.
 * - Última línea → nombre(s).
 *
 * Tras guardar el resultado en [AppointmentViewModel], navega a la pantalla
 * de información.
 */
class AppointmentIdFragment : Fragment(), DocumentScanner.ScanListener {

    private var binding: FragmentAppointmentIdBinding? = null

    /**
     * Named presenter but it is a DocumentScanner; this fragment registers itself as its listener
     * in onViewCreated.
     */
    private var presenter = DocumentScanner()

    private fun getSecondLine(result: DocumentResult): String? {
        val mrz = result.getTextField(25)
        if (mrz != null && mrz.isNotEmpty()) {
            // With a single line, first and last line are the same text and the second-line reader
            // returns null.
            val lines = mrz.split("\n")
            if (lines.isNotEmpty()) {
                // Without this check lines[1] would throw when field 25 has only one line.
                if(lines.size > 1){
                    return lines[1]
                }
            }
        }

        return null
    }

    private fun getFirstLine(result: DocumentResult): String? {
        val mrz = result.getTextField(25)
        if (mrz != null && mrz.isNotEmpty()) {
            val lines = mrz.split("\n")
            if (lines.isNotEmpty()) {
                return lines[0]
            }
        }

        return null
    }

    private fun getLastLine(result: DocumentResult): String? {
        val mrz = result.getTextField(25)
        if (mrz != null && mrz.isNotEmpty()) {
            val lines = mrz.split("\n")
            if (lines.isNotEmpty()) {
                // The last line, not the third, so extra lines in field 25 don't change which one
                // becomes the name.
                return lines[lines.size - 1]
            }
        }

        return null
    }

    private fun readField5(result: DocumentResult): String? {
        val birthday = result.getTextField(5)
        // An empty string is turned into null, so stored fields are either a non-empty value or
        // null.
        if (birthday != null && birthday.isNotEmpty()) {
            return birthday
        }

        return null
    }

    /**
     * Extrae el campo 12 del documento.
     *
     * @param result Resultado del escaneo.
     *
     * @return Valor del campo o `null` si no se encontró.
     */
    private fun readField12(result: DocumentResult): String? {
        val gender = result.getTextField(12)
        if (gender != null && gender.isNotEmpty()) {
            return gender
        }

        return null
    }

    private fun readField7(result: DocumentResult): String? {
        val curp = result.getTextField(7)
        if (curp != null && curp.isNotEmpty()) {
            return curp
        }

        return null
    }

    /**
     * Extrae el campo 17 del documento.
     *
     * @param result Resultado del escaneo.
     *
     * @return Valor del campo o `null` si no se encontró.
     */
    private fun readField17(result: DocumentResult): String? {
        val address = result.getTextField(17)
        if (address != null && address.isNotEmpty()) {
            return address
        }

        return null
    }

    private fun saveScanResult(result: DocumentResult?) {
        // Navigation happens even when the result is null, in which case no identification data is
        // stored.
        if (result != null) {
            val data = IdentificationData()
            data.name = getLastLine(result)
            data.lastName = getFirstLine(result)
            data.middleName = getSecondLine(result)
            data.curp = readField7(result)
            data.gender = readField12(result)
            data.address = readField17(result)
            data.birthday = readField5(result)

            // Written to the activity-scoped ViewModel so the information screen can read it after
            // navigation.
            viewModel.setData(data)
        }

        requireView().findNavController().navigate(R.id.action_appointmentIdFragment_to_appointmentInfoFragment)
    }

    private val viewModel: AppointmentViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.attach(this)
        binding?.btnScan?.setOnClickListener { presenter.scan(scanCallback) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAppointmentIdBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    private var pendingHandler: Handler? = null
    private var pendingSave: Runnable? = null

    override fun onDestroyView() {
        pendingSave?.let { pendingHandler?.removeCallbacks(it) }
        pendingSave = null
        pendingHandler = null
        super.onDestroyView()
    }

    /**
     * Callback del escaneo. Delega el procesamiento del resultado al
     * [Handler] con un breve retardo; un error del lector se muestra en pantalla.
     */
    private val scanCallback =
        CropCallback { status, result, error ->
            if (status == 0) {
                if (result != null) {
                    // Handler() with no argument uses the current thread's Looper, so this must
                    // run on a thread that has one.
                    val handler = Handler()
                    // The delayed run calls requireView(); it is removed in onDestroyView so it
                    // never runs without a view.
                    val runnable = Runnable {
                        pendingSave = null
                        saveScanResult(result)
                    }
                    pendingSave?.let { pendingHandler?.removeCallbacks(it) }
                    pendingHandler = handler
                    pendingSave = runnable
                    handler.postDelayed(runnable, 1000)
                }
            } else if (error != null) {
                binding?.tvMessageVerification?.text = error.message
            }
        }
}
