package mx.com.rallaren.selsator.ui.enrollment

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.Navigation

import app.ui.binding.FaceIdBinding

import app.license3.LicenseService

import app.license2.LicenseEntity

import app.util.AppUtils
import app.util.PreferenceStore

import camera.CameraScanner

import com.rallaren.cameralibrary.facedetection.VerificationResponseListener

import java.io.File

import mx.com.rallaren.selsator.jal.R

import cn.pedant.SweetAlert.SweetAlertDialog

import model.FaceResponse

/**
 * Face verification screen. It compares the photo stored with the license against the camera
 * capture and moves on to SMS validation when they match.
 */
class FaceApiFragment : Fragment(), VerificationResponseListener {

    private var binding: FaceIdBinding? = null
    private var photoUri: Uri? = null
    private var faceApiClient: CameraScanner? = CameraScanner()

    /**
     * Elimina el archivo temporal utilizado durante la verificación facial.
     */
    private fun deleteTempImage() {
        // The temporary license image is removed after every SDK response, whether the match
        // succeeded or failed.
        val file = File(photoUri?.path)
        if (file.exists()) file.delete()
    }

    /**
     * Obtiene la fotografía registrada en la licencia.
     */
    private fun getLicensePhotoPath(): String? {
        // Uses the license id saved during license capture to find the stored license.
        val idLicense = PreferenceStore.getInt("idelicense")
        val license: LicenseEntity? = LicenseService.getLicense(idLicense)
        return license?.photo
    }

    /**
     * Convierte la fotografía almacenada en la licencia
     * a un archivo temporal para utilizarlo en el SDK.
     */
    private fun uploadLicenseImage() {
        val base64 = getLicensePhotoPath()
        // The license photo is stored as base64 and must be decoded to a bitmap before the SDK can
        // use it.
        val bitmap = AppUtils.decodeBase64Bitmap(base64)
        if (bitmap != null) {
            // The photo is written to a file because the scanner receives a Uri rather than a
            // bitmap.
            photoUri = AppUtils.saveBitmapToFile(bitmap, requireContext(), "licencia.jpg")
        }
        // The scanner only starts when a photo file exists. If decoding fails, the tap does
        // nothing.
        if (photoUri != null) faceApiClient?.startFaceScanner("", this, photoUri!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initializes the scanner with the current context before the user can start a scan.
        CameraScanner.init(requireContext())

        // Se guarda el progreso del proceso de enrolamiento.
        saveStepFaceId()

        binding?.ivFaceId?.setOnClickListener { view -> onUploadClicked(this@FaceApiFragment, view) }
    }

    private fun onUploadClicked(fragment: FaceApiFragment, view: View) {
        fragment.uploadLicenseImage()
    }

    override fun onResponse(response: FaceResponse) {
        // Después de obtener respuesta del SDK, la imagen temporal ya no se necesita.
        deleteTempImage()
        if (response.isSuccess) {
            // Waits 500 ms before navigating after the SDK response.
            Handler().postDelayed(
                { onFaceIdSuccess(this@FaceApiFragment) },
                500 // 500 ms de retardo
            )
        } else {
            // Failure uses the same 500 ms delay before showing the error dialog.
            Handler().postDelayed(
                { onFaceIdFailure(this@FaceApiFragment) },
                500 // 500 ms (0.5 s) de retardo
            )
        }
    }

    private fun onFaceIdSuccess(fragment: FaceApiFragment) {
        fragment.navigateToSendSms()
    }

    private fun onFaceIdFailure(fragment: FaceApiFragment) {
        val message = fragment.getString(R.string.str_license_faceid_error)
        fragment.showErrorDialog(message)
    }

    /**
     * Muestra la ventana de aviso.
     *
     * @param message mensaje dinámico a mostrar al usuario.
     */
    private fun showErrorDialog(message: String) {
        // The error dialog cannot be cancelled, so the only way out is the OK button. It closes
        // the dialog and leaves the user on this screen to try again.
        val dialog = SweetAlertDialog(requireContext(), 1).apply {
            setCancelable(false)
            setTitleText(getString(R.string.str_dialog_title_error))
                .setContentText(message)
                .setConfirmText(getString(R.string.str_dialog_button_ok))
                .setConfirmClickListener { clicked ->
                    dismissErrorDialog(clicked)
                }
        }
        dialog.show()
    }

    /**
     * Navega al siguiente módulo:
     * ingreso de celular para validación por SMS.
     */
    private fun navigateToSendSms() {
        Navigation.findNavController(requireView())
            .navigate(
                R.id.action_faceIdFragment_to_sendSmsFragment
            )
    }

    /**
     * Cierra la ventana de aviso.
     */
    private fun dismissErrorDialog(dialog: SweetAlertDialog) {
        dialog.dismissWithAnimation()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FaceIdBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Guarda el progreso actual del proceso de enrolamiento.
     */
    private fun saveStepFaceId() {
        // The value 2 must match the faceId case in EnrollmentActivity's step handling.
        PreferenceStore.putInt("step", 2)
    }
}
