/*
 * Runs camera frames through an ML Kit barcode scanner set to one format and shows the outcome on
 * a GraphicOverlay. With no barcode in the frame it shows a pulsing reticle. Once a barcode lies
 * inside ImageEncoder's small rect, it plays a two-second animation and sets done so that later
 * frames are skipped. When the animation ends it passes that barcode to the callback.
 */
package com.rallaren.cameralibrary.barcode

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import camera.ScanAnimator
import com.rallaren.cameralibrary.GraphicOverlay
import com.google.mlkit.vision.barcode.Barcode
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import app.image.ImageEncoder

class BarcodeAnalyzer(private val graphicOverlay: GraphicOverlay,
											private val cameraReticleAnimator: ScanAnimator,
											barcodeFormat: Int,
											private val barcodeCallBack: BarcodeCallback) : ImageAnalysis.Analyzer {

	private var barcodeOptions: BarcodeScannerOptions =
		BarcodeScannerOptions.Builder().setBarcodeFormats(barcodeFormat).build()

	private var barcodeScanner: BarcodeScanner = BarcodeScanning.getClient(barcodeOptions)

	/**
	 * Once true, analyze ignores every later frame.
	 */
	private var done = false

	@SuppressLint("UnsafeExperimentalUsageError")
	override fun analyze(image: ImageProxy) {
		if (!done) {
			image.image
			val inputImage = InputImage.fromMediaImage(image.image!!, image.imageInfo.rotationDegrees)
			barcodeScanner.process(inputImage)
				.addOnSuccessListener { barcodes ->
					onBarcodesDetected(image, barcodes)
				}
				.addOnFailureListener { error ->
					onScanFailure(image, error)
				}
		}
	}

	private fun onBarcodesDetected(image: ImageProxy, barcodes: List<Barcode>) {
		if (barcodes.isNotEmpty()) {
			val boundsRect = ImageEncoder.getSmallRect(graphicOverlay)
			barcodes.forEach { barcode ->
				val barcodeGraphic = BarcodeGraphic(graphicOverlay, barcode, image.cropRect)
				val barcodeBounds = barcodeGraphic.getBoxRect()
				// Only a barcode whose overlay box lies wholly inside the small rect is accepted;
				// otherwise the overlay is left as it was.
				if (boundsRect.contains(barcodeBounds)) {
					graphicOverlay.clear()
					cameraReticleAnimator.scheduleReset()
					val animator = createAnimator(graphicOverlay, barcode)
					animator.start()
					graphicOverlay.add(AnimatedReticleGraphic(graphicOverlay, animator))
					graphicOverlay.invalidate()
					markDone()
				}
			}
		} else {
			graphicOverlay.clear()
			cameraReticleAnimator.startIfIdle()
			graphicOverlay.add(ReticleOverlay(graphicOverlay, cameraReticleAnimator))
		}
		// Closing the frame lets CameraX deliver the next one to analyze.
		image.close()
	}

	private fun onScanFailure(image: ImageProxy, error: Exception) {
		error.printStackTrace()
		image.close()
	}

	private fun createAnimator(graphicOverlay: GraphicOverlay, barcode: Barcode): ValueAnimator {
		// The animation runs to 1.1 and the update listener treats reaching that value as the end,
		// so the callback fires on the final frame of the 2000 ms run.
		val endProgress = 1.1f
		return ValueAnimator.ofFloat(0f, endProgress).apply {
			duration = 2000
			addUpdateListener { onAnimationUpdate(this, endProgress, graphicOverlay, barcode) }
		}
	}

	private fun onAnimationUpdate(animator: ValueAnimator, endProgress: Float, graphicOverlay: GraphicOverlay, barcode: Barcode) {
		val value = animator.animatedValue as Float
		if (value >= endProgress) {
			graphicOverlay.clear()
			barcodeCallBack.onBarcodeScanned(barcode)
		} else {
			graphicOverlay.invalidate()
		}
	}

	private fun markDone() {
		done = true
	}

}
