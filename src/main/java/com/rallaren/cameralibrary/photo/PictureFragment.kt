/*
 * Shows a live CameraX preview and binds preview, still-capture and frame-analysis use cases to
 * this fragment's lifecycle. onViewCreated stores the views and registers a display listener. It
 * then posts a block that records the display id, drops any overlay and calls startCamera.
 * startCamera waits for the camera provider, picks a lens and calls bindUseCases, which sizes and
 * rotates all three use cases from the display. Later rotation changes on that display reach
 * capture and analysis through the listener until onDestroyView unregisters it.
 */
package com.rallaren.cameralibrary.photo

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Bundle
import android.os.Environment
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import camera.IdRes
import camera.LayoutRes
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger

class PictureFragment : Fragment() {

    private lateinit var outputDirectory: File
    private lateinit var container: ConstraintLayout
    private lateinit var viewFinder: PreviewView
    /**
     * Stays -1 until the posted block in onViewCreated runs, so display changes seen before then
     * match nothing in the listener.
     */
    private var displayId: Int = -1
    private var lensFacing: Int = CameraSelector.LENS_FACING_BACK
    private var preview: Preview? = null
    private var imageCapture: ImageCapture? = null
    private var imageAnalysis: ImageAnalysis? = null
    private var camera: Camera? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private lateinit var cameraExecutor: ExecutorService

    private val displayManager by lazy { requireContext().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager }

    // Picks the standard aspect ratio (4:3 or 16:9) closest to the given dimensions.
    private fun computeAspectRatio(width: Int, height: Int): Int {
        // Taking max over min ignores orientation: 1080 x 2340 gives 2.167, which is 0.389 from
        // 16:9 and 0.833 from 4:3, so 16:9 is chosen, while 1536 x 2048 gives 1.333 and 4:3; a tie
        // goes to 4:3 because of the <=.
        val previewRatio = max(width, height).toDouble() / min(width, height)
        if (abs(previewRatio - (4.0 / 3.0)) <= abs(previewRatio - (16.0 / 9.0))) {
            return AspectRatio.RATIO_4_3
        }
        return AspectRatio.RATIO_16_9
    }

    private fun bindUseCases() {
        // Real metrics cover the whole display, system bars included; viewFinder.display is
        // non-null here only because the view is already attached.
        val metrics = DisplayMetrics().also { viewFinder.display.getRealMetrics(it) }
        AppLogger.debug("Screen metrics: ${metrics.widthPixels} x ${metrics.heightPixels}")
        val screenAspectRatio = computeAspectRatio(metrics.widthPixels, metrics.heightPixels)
        AppLogger.debug("Preview aspect ratio: $screenAspectRatio")
        val rotation = viewFinder.display.rotation
        val localCameraProvider = cameraProvider ?: throw IllegalStateException("Camera initialization failed.")
        val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
        preview = Preview.Builder().setTargetAspectRatio(screenAspectRatio).setTargetRotation(rotation).build()
        imageCapture = ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY).setTargetAspectRatio(screenAspectRatio).setTargetRotation(rotation).build()
        imageAnalysis = ImageAnalysis.Builder().setTargetAspectRatio(screenAspectRatio).setTargetRotation(rotation).build()
        // Clears every use case bound through this provider, so a repeat call starts from nothing
        // instead of clashing with earlier bindings.
        localCameraProvider.unbindAll()
        try {
            // CameraX opens and closes the camera as this fragment starts and stops; a failure is
            // only logged and camera keeps its previous value.
            camera = localCameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture, imageAnalysis)
            preview?.setSurfaceProvider(viewFinder.surfaceProvider)
        } catch (exc: Exception) {
            AppLogger.error(exc)
        }
    }

    private fun hasBackCamera() = cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) ?: false
    private fun hasFrontCamera() = cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) ?: false

    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        // Runs on the main thread after the future completes, so get() does not block; the back
        // lens wins, and with neither lens the exception is thrown on the main thread.
        cameraProviderFuture.addListener(Runnable {
            cameraProvider = cameraProviderFuture.get()
            lensFacing = when {
                hasBackCamera() -> CameraSelector.LENS_FACING_BACK
                hasFrontCamera() -> CameraSelector.LENS_FACING_FRONT
                else -> throw IllegalStateException("Back and front camera are unavailable")
            }
            bindUseCases()
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun removeOverlayView() {
        // Null when the layout has no overlay view, in which case nothing is removed.
        val constraintLayout = container.findViewById<ConstraintLayout>(IdRes.overlay)
        if (constraintLayout != null) {
            container.removeView(constraintLayout)
        }
    }

    @SuppressLint("MissingPermission")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The inflated root must be a ConstraintLayout, or this cast throws.
        container = view as ConstraintLayout
        viewFinder = container.findViewById(IdRes.viewFinder)
        cameraExecutor = Executors.newSingleThreadExecutor()
        displayManager.registerDisplayListener(displayListener, null)
        // getExternalFilesDir returns null when shared storage is unavailable, and !! then throws.
        outputDirectory = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        lifecycleScope.launch(Dispatchers.Main) {
            // post waits until the view is attached, so viewFinder.display is non-null both for
            // the id and for bindUseCases.
            viewFinder.post {
                displayId = viewFinder.display.displayId
                removeOverlayView()
                startCamera()
            }
        }
    }

    private val displayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) {}
        override fun onDisplayRemoved(displayId: Int) {}
        // Yields Unit once the view is gone; the preview keeps the rotation it was bound with, as
        // only capture and analysis are updated.
        override fun onDisplayChanged(displayId: Int) = view?.let { view ->
            if (displayId == this@PictureFragment.displayId) {
                AppLogger.debug("Rotation changed: ${view.display.rotation}")
                imageCapture?.targetRotation = view.display.rotation
                imageAnalysis?.targetRotation = view.display.rotation
            }
        } ?: Unit
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(LayoutRes.fragmentPicture, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        cameraExecutor.shutdown()
        displayManager.unregisterDisplayListener(displayListener)
    }

    companion object
}
