package com.rallaren.cameralibrary.barcode

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.display.DisplayManager
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.rallaren.cameralibrary.CameraActivity
import com.rallaren.cameralibrary.GraphicOverlay
import com.google.gson.Gson
import kcosmo.qrcode.HDQRClient
import camera.CameraScanner
import camera.DrawableRes
import camera.IdRes
import camera.LayoutRes
import camera.MenuRes
import camera.ScanAnimator
import logging.AppLogger
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import com.google.mlkit.vision.barcode.Barcode
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class BarcodeFragment : Fragment() {

    private lateinit var container: ConstraintLayout
    private lateinit var viewFinder: PreviewView

    //Flash
    private var flashOn = false

    //CameraX
    private var preview: Preview? = null
    private var imageCapture: ImageCapture? = null
    private var imageAnalysis: ImageAnalysis? = null
    private var camera: Camera? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private lateinit var barcodeProcessor: BarcodeAnalyzer

    private lateinit var graphicOverlay: GraphicOverlay
    private lateinit var cameraReticleAnimator: ScanAnimator

    // Executors
    private lateinit var cameraExecutor: ExecutorService

    private var displayId: Int = -1
    // 1 selects the back lens, 0 the front lens
    private var lensFacing: Int = 1

    // Display manager of the fragment's context. Lazy initialization.
    private val displayManager by lazy {
        requireContext().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    }

    /**
     * Returns 0 for 4:3 and 1 for 16:9, whichever is closer to the long/short side ratio. Ties go
     * to 4:3. For example, 1080 x 2340 gives a ratio of 2.167; it is 0.833 from 4:3 and 0.389 from
     * 16:9, so the result is 1.
     */
    private fun computeAspectRatio(width: Int, height: Int): Int {
        val previewRatio = max(width, height).toDouble() / min(width, height)
        if (abs(previewRatio - (4.0 / 3.0)) <= abs(previewRatio - (16.0 / 9.0))) {
            return 0 // 4:3
        }
        return 1 // 16:9
    }

    /**
     * Keeps the target rotation of the use cases in sync when the display the view is on changes
     */
    private val displayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) = Unit
        override fun onDisplayRemoved(displayId: Int) = Unit
        // Only the display the viewfinder was found on counts. displayId stays -1 until the post
        // in onViewCreated runs, so changes before that are ignored.
        override fun onDisplayChanged(displayId: Int) {
            // After onDestroyView the view is null and the change is dropped.
            val view = this@BarcodeFragment.view ?: return
            if (displayId == this@BarcodeFragment.displayId) {
                AppLogger.info("Rotation changed: ${view.display.rotation}")
                imageCapture?.setTargetRotation(view.display.rotation)
                imageAnalysis?.setTargetRotation(view.display.rotation)
            }
        }
    }

    /** Declare and bind preview and analysis use cases */
    private fun bindCameraUseCases() {
        //SetUp the cameraReticleAnimator
        setupReticle()

        // Get screen metrics used to setup camera for full screen resolution
        val metrics = DisplayMetrics().also { viewFinder.display.getRealMetrics(it) }
        AppLogger.info("Screen metrics: ${metrics.widthPixels} x ${metrics.heightPixels}")

        val screenAspectRatio = computeAspectRatio(metrics.widthPixels, metrics.heightPixels)
        AppLogger.info("Preview aspect ratio: $screenAspectRatio")

        // This throws if binding runs before the provider future in startCamera has resolved.
        val prov = cameraProvider ?: throw IllegalStateException("Camera initialization failed.")

        // Uses the lens picked in startCamera: 1 is back, 0 is front.
        val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()

        // Preview
        preview = Preview.Builder().build()

        // Rebuilt on every bind because setupReticle has just replaced cameraReticleAnimator.
        // setupReticle must run first, or this reads an uninitialized lateinit.
        barcodeProcessor = BarcodeAnalyzer(
            graphicOverlay,
            cameraReticleAnimator,
            getBarcodeFormats(),
            barcodeListener
        )

        // Frames that arrive while the analyzer is busy are dropped, so each analysis sees the
        // newest frame.
        imageAnalysis = ImageAnalysis.Builder().setTargetAspectRatio(screenAspectRatio).setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
        imageAnalysis!!.setAnalyzer(cameraExecutor, barcodeProcessor)

        // Must unbind the use-cases before rebinding them
        prov.unbindAll()

        // If binding fails, the error is only logged and camera keeps its previous value.
        try {
            // A variable number of use-cases can be passed here -
            // camera provides access to CameraControl & CameraInfo
            camera = prov.bindToLifecycle(this, cameraSelector, preview, imageAnalysis)

            // Attach the viewfinder's surface provider to preview use case
            preview?.setSurfaceProvider(viewFinder.surfaceProvider)
        } catch (exc: Exception) {
            AppLogger.error(exc)
        }

    }

    /** Returns true if the device has an available back camera. False otherwise */
    private fun hasBackCamera(): Boolean {
        // A missing provider counts as no camera.
        return cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) ?: false
    }

    /** Returns true if the device has an available front camera. False otherwise */
    private fun hasFrontCamera(): Boolean {
        return cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) ?: false
    }

    /**
     * Barcode format mask handed to the analyzer, picked from the BARCODETYPE argument.
     */
    private fun getBarcodeFormats(): Int {
        // A missing argument yields null, so only an explicit 1 selects 16. Everything else,
        // including no arguments, selects 256.
        val format = arguments?.getInt("BARCODETYPE")

        if(format == 1) {
            return 16
        }
        return 256
    }

    /** Initialize CameraX, and prepare to bind the camera use cases  */
    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider
            .getInstance(requireContext())

        // The listener runs on the main thread. Back is preferred over front, and having neither
        // throws here instead of binding.
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()

            lensFacing = when {
                hasBackCamera() -> 1
                hasFrontCamera() -> 0
                else -> throw IllegalStateException("Back and front camera are unavailable")
            }

            bindCameraUseCases()
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    //Reticle Graphic
    private fun setupReticle() {
        cameraReticleAnimator = ScanAnimator(graphicOverlay)
        graphicOverlay.clear()
        cameraReticleAnimator.startIfIdle()
        graphicOverlay.add(ReticleOverlay(graphicOverlay, cameraReticleAnimator))
    }

    //barcode processor callback
    private val barcodeListener = object : BarcodeCallback {
        // The activity finishes after the first callback, even when barcode is null or no result
        // gets set.
        override fun onBarcodeScanned(barcode: Barcode?) {
            if(barcode != null) {
                // Throws if the fragment was created without arguments.
                val b = arguments!!
                val barcodeType = b.getInt("BARCODETYPE")
                // Types 0 and 1 return the barcode's value directly. Any other type decodes the
                // raw bytes with HDQRClient and returns the decoded value as JSON.
                if(barcodeType == 0 || barcodeType == 1) {
                    CameraScanner.onBarcodeResult(barcode.rawValue)
                }
                else {
                    val keys = "{\"29\": \"YOUR_HDQR_KEY_29\",\"1\": \"YOUR_HDQR_KEY_1\"}"
                    val hDQRClient = HDQRClient(keys)
                    val rawBytes = barcode.rawBytes
                    // With no raw bytes, no result is set but the activity still finishes.
                    if(rawBytes != null) {
                        val qrCodes = ArrayList<ByteArray>()
                        qrCodes.add(rawBytes)
                        val decoded = hDQRClient.decode2(qrCodes)
                        val gson = Gson()
                        CameraScanner.onBarcodeResult(gson.toJson(decoded))
                    }
                }
            }

            requireActivity().finish()
        }
    }

    /**
     * Runs on every resume. The unbindAll in bindCameraUseCases makes rebinding on each resume
     * safe.
     */
    override fun onResume() {
        super.onResume()

        // Before setting up the camera, make sure permissions are granted
        if (hasPermissions(requireContext())) {
            startCamera()
        } else {
            // The request code must match the one checked in onRequestPermissionsResult.
            requestPermissions(REQUIRED_PERMISSIONS, 1001)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Remove permission background
        ((activity) as CameraActivity).clearBackground()

        // The layout root must be a ConstraintLayout, or this cast throws.
        container = view as ConstraintLayout

        //Grab viewFinder and OverlaySurface from UI layout
        graphicOverlay = container.findViewById(IdRes.surfaceOverlay)
        viewFinder = container.findViewById(IdRes.viewFinder)

        // Use a software layer for the overlay surface
        graphicOverlay.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        //Set up executor
        cameraExecutor = Executors.newSingleThreadExecutor()

        // Listen for display changes and remember which display the view finder is on
        displayManager.registerDisplayListener(displayListener, null)
        // The display is only available once the view is attached, so its id is read after layout.
        viewFinder.post {
            displayId = viewFinder.display.displayId
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(MenuRes.camera_menu, menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        //Callback for menu items
        setHasOptionsMenu(true)

        // Inflate the layout for this fragment
        return inflater.inflate(LayoutRes.barcode_fragment, container, false)
    }

    /**
     * The executor is per view and is recreated in onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // Shut down our background executor
        cameraExecutor.shutdown()

        //unregister display changes
        displayManager.unregisterDisplayListener(displayListener)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The icon and flashOn always switch together, so the icon reflects the last requested
        // torch state.
        if(item.itemId == IdRes.flashToggle) {
            if(flashOn) {
                camera?.cameraControl?.enableTorch(false)
                item.setIcon(DrawableRes.flash_off)
                flashOn = false
            }
            else {
                camera?.cameraControl?.enableTorch(true)
                item.setIcon(DrawableRes.flash_on)
                flashOn = true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Process result from permission request dialog box, has the request
     * been granted? If yes, start Camera.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // If permissions are still missing, nothing is started here.
        if (requestCode == 1001) {
            if (hasPermissions(requireContext())) {
                startCamera()
            }
        }
    }

    companion object {
        /**
         * The camera starts only when every listed permission is granted. Storage is not asked:
         * from Android 13 it is never granted, and the scanner writes no files.
         */
        private val REQUIRED_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)

        /** Convenience method used to check if all permissions required by this app are granted */
        fun hasPermissions(context: Context) = REQUIRED_PERMISSIONS.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

}
