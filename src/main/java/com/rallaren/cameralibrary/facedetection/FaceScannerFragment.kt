/*
 * Runs a face liveness check and verification on the camera. Each time the screen resumes it
 * checks the camera permission and binds a preview and an image analysis to the view's lifecycle.
 * FaceAnalyzer reads frames on one background thread and reports the prompt step, a missing face
 * and the captured face through FaceCaptureListener. Blink and smile events posted to
 * LiveEventProvider move the analyzer through steps 0, 1 and 2. On the first capture the analyzer
 * stops, and both images go to FaceVerificationPresenter as Base64. Its verdict comes back through
 * FaceVerificationView, and success closes the activity.
 */
package com.rallaren.cameralibrary.facedetection

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.image.ImageEncoder
import camera.CameraScanner
import camera.IdRes
import camera.LayoutRes
import camera.ScanAnimator
import com.rallaren.cameralibrary.CameraActivity
import com.rallaren.cameralibrary.GraphicOverlay
import logging.AppLogger
import model.FaceResponse
import mx.com.rallaren.selsator.jal.R
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The face scanner screen (nav destination face_scanner). It walks FaceAnalyzer through its
 * liveness steps, blink, smile, then capture, sends the capture and the gallery photo (the "ARGS"
 * Uri) to the face check, and returns the verdict through CameraScanner.
 */
class FaceScannerFragment : Fragment(), FaceCaptureListener, FaceVerificationView {

    private lateinit var viewFinder: PreviewView
    private lateinit var graphicOverlay: GraphicOverlay
    private lateinit var message: TextView
    private lateinit var progress: ProgressBar

    private lateinit var cameraExecutor: ExecutorService
    private lateinit var faceAnalyzer: FaceAnalyzer
    private lateinit var presenter: FaceVerificationPresenter

    // Set by the first capture; frames already in flight may report a capture again.
    private var captured = false

    // The camera permission is asked for once; a denial is not asked again on every resume.
    private var permissionRequested = false

    // Each liveness event found moves the analyzer to the next step.
    private val livenessListener: (LiveEventProvider.LivenessEvent) -> Unit = { event ->
        when (event.type) {
            // A blink moves to step 1 (the smile prompt) and a smile to step 2 (the hold prompt),
            // matching onStepChanged.
            LiveEventProvider.LivenessEvent.Type.Blink -> faceAnalyzer.setVerificationStep(1)
            LiveEventProvider.LivenessEvent.Type.Smile -> faceAnalyzer.setVerificationStep(2)
            // An event whose type was never set is ignored.
            null -> Unit
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(LayoutRes.face_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as CameraActivity).clearBackground()

        viewFinder = view.findViewById(IdRes.viewFinder)
        graphicOverlay = view.findViewById(IdRes.surfaceOverlay)
        message = view.findViewById(IdRes.faceMessage)
        progress = view.findViewById(IdRes.faceProgress)
        graphicOverlay.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        // All frames are analysed on this single thread, so FaceAnalyzer never runs two frames at
        // once. The executor is shut down in onDestroyView.
        cameraExecutor = Executors.newSingleThreadExecutor()
        presenter = FaceVerificationPresenter(this)
        faceAnalyzer = FaceAnalyzer(graphicOverlay, this)
        // Step 0 shows the blink prompt first.
        faceAnalyzer.setVerificationStep(0)
        // LiveEventProvider is a process-wide object. This listener must be removed in
        // onDestroyView, or the list would keep it and reach a stopped analyzer.
        LiveEventProvider.subscribe(livenessListener)
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a permission granted later in system settings starts the
        // camera when the user returns.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera()
        } else if (!permissionRequested) {
            permissionRequested = true
            // The request code 1002 must match the one checked in onRequestPermissionsResult.
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 1002)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // An interrupted request returns empty results, which is treated as not granted. A denial
        // leaves the camera off until the fragment is created again.
        if (requestCode == 1002 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera()
        }
    }

    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        // The listener runs on the main executor, so the overlay changes and camera binding happen
        // on the UI thread.
        cameraProviderFuture.addListener({
            val provider = cameraProviderFuture.get()
            // The front lens faces the user; the back one serves where there is no front camera.
            val cameraSelector = if (provider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA))
                CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA

            val animator = ScanAnimator(graphicOverlay)
            // startCamera runs on each resume. Clearing first keeps one animated overlay instead
            // of adding another each time.
            graphicOverlay.clear()
            animator.startIfIdle()
            graphicOverlay.add(AnimatedFaceOverlay(graphicOverlay, animator))

            val preview = Preview.Builder().build()
            val imageAnalysis = ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
            imageAnalysis.setAnalyzer(cameraExecutor, faceAnalyzer)

            // Unbinding first means a repeated start does not bind the same use cases twice.
            provider.unbindAll()
            try {
                // Binding to the view lifecycle stops the camera when the view is destroyed. A
                // failure is only logged, and the user sees no message.
                provider.bindToLifecycle(viewLifecycleOwner, cameraSelector, preview, imageAnalysis)
                preview.setSurfaceProvider(viewFinder.surfaceProvider)
            } catch (exc: Exception) {
                AppLogger.error(exc)
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    /**
     * Step 0 asks for a blink and step 1 for a smile. Step 2 or higher asks the user to hold
     * still.
     */
    override fun onStepChanged(step: Int) {
        message.setText(
            when (step) {
                0 -> R.string.camera_face_blink
                1 -> R.string.camera_face_smile
                else -> R.string.camera_face_hold
            }
        )
    }

    override fun onNoFace() {
        message.setText(R.string.camera_face_place)
    }

    override fun onFaceCaptured(scanedFace: Bitmap) {
        // captured is never reset. After a failed verification, onError only shows the message and
        // no new capture is sent.
        if (captured) return
        captured = true
        faceAnalyzer.stop()
        progress.visibility = View.VISIBLE
        // The gallery image may be null when the ARGS path has no path part. It is then passed to
        // the presenter as null.
        presenter.onImagesReady(ImageEncoder.encodeToBase64(scanedFace), readGalleryImage())
    }

    /**
     * The gallery photo is already a JPEG file (ARGS holds its path): its bytes are sent as they are.
     */
    private fun readGalleryImage(): String? {
        // requireArguments throws when the fragment has no arguments, and readBytes throws when
        // the file is missing.
        val bytes = Uri.parse(requireArguments().getString("ARGS")).path?.let { File(it).readBytes() }
        return bytes?.let { Base64.encodeToString(it, Base64.DEFAULT) }
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    override fun showMessage(message: String) {
        this.message.text = message
    }

    override fun onSuccess(response: FaceResponse) {
        CameraScanner.onFaceResult(response)
        // The verdict is handed over before the host activity finishes, which ends this screen
        // too.
        requireActivity().finish()
    }

    /**
     * The presenter's error text replaces the current prompt.
     */
    override fun onError(message: String?) {
        this.message.text = message
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LiveEventProvider.unsubscribe(livenessListener)
        // The analyzer is stopped before the executor shuts down. shutdown lets a frame that has
        // already started finish and accepts no new ones.
        faceAnalyzer.stop()
        cameraExecutor.shutdown()
    }
}
