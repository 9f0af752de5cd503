/*
 * Runs camera frames through an ML Kit face detector. For each face wholly inside ImageEncoder's
 * large rect, it runs the check chosen by setVerificationStep: blink, smile, or capture of the
 * frame as a bitmap. Blink and smile results are posted to LiveEventProvider, while step changes,
 * absent faces and captures go to the FaceCaptureListener. stop ends detection for all later
 * frames.
 */
package com.rallaren.cameralibrary.facedetection

import android.annotation.SuppressLint
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.rallaren.cameralibrary.GraphicOverlay
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import logging.AppLogger
import app.image.ImageEncoder
import app.image.ImageUtils

class FaceAnalyzer(private val graphicOverlay: GraphicOverlay,
									 private val faceDetectorCallBack: FaceCaptureListener) : ImageAnalysis.Analyzer {

	private var faceOptions: FaceDetectorOptions = FaceDetectorOptions.Builder()
		.setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
		.setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
		.setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
		.setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
		.setMinFaceSize(0.15f)
		.build()

	private var faceDetector: FaceDetector = FaceDetection.getClient(faceOptions)

	private var stopped = false
	/**
	 * Counts frames with both eyes closed; it is never reset, so the Blink event is posted only
	 * once per analyzer.
	 */
	private var blinkCount = 0

	private var noValue = -1f

	/**
	 * -1 matches no branch in onFacesDetected, so no check runs until setVerificationStep is
	 * called.
	 */
	private var verificationStep = -1

	@SuppressLint("UnsafeExperimentalUsageError")
	override fun analyze(image: ImageProxy) {
		if (!stopped) {
			if(image.image != null) {
				val inputImage = InputImage.fromMediaImage(image.image!!, image.imageInfo.rotationDegrees)
				faceDetector.process(inputImage)
				.addOnSuccessListener { faces ->
					onFacesDetected(image, faces)
				}
				.addOnFailureListener { error ->
					onDetectFailure(image, error)
				}
			}
		} else {
			// Frames must still be closed after stop, or CameraX stops delivering new ones.
			image.close()
		}
	}

	private fun onFacesDetected(image: ImageProxy, faces: List<Face>) {
		if (faces.isNotEmpty()) {
			val boundsRect = ImageEncoder.getLargeRect(graphicOverlay)
			faces.forEach { face ->
				val faceGraphic = FaceGraphic(graphicOverlay, face, image.cropRect)
				val faceBounds = faceGraphic.faceBox
				// The comparisons are strict, so a face box touching the rect edge counts as
				// outside. Each face is judged on its own, so a face outside reports onNoFace even
				// when another face is inside.
				if(faceBounds.left > boundsRect.left && faceBounds.top > boundsRect.top
				   && faceBounds.bottom < boundsRect.bottom && faceBounds.right < boundsRect.right) {
					faceDetectorCallBack.onStepChanged(verificationStep)
					when (verificationStep) {
						0 -> checkBlink(face)
						1 -> checkSmile(face)
						2 -> faceDetectorCallBack.onFaceCaptured(ImageUtils.toBitmap(image)!!)
					}
				} else faceDetectorCallBack.onNoFace()
			}
		} else faceDetectorCallBack.onNoFace()
		image.close()

	}

	private fun onDetectFailure(image: ImageProxy, error: Exception) {
		error.printStackTrace()
		image.close()
	}

	private fun checkBlink(face: Face) {
		// If both eyes are open, we'll do nothing
		val leftOpenScore = face.leftEyeOpenProbability
		val rightOpenScore = face.rightEyeOpenProbability

		if (leftOpenScore != null && rightOpenScore != null && leftOpenScore != noValue && rightOpenScore != noValue) {
			// A frame counts when both scores are below 0.4, e.g. 0.3 and 0.1; two such frames,
			// consecutive or not, post Blink.
			if(leftOpenScore < 0.4 && rightOpenScore < 0.4) {
				blinkCount++
				if(blinkCount == 2) {
					AppLogger.log( "BlinkTracker: Blink Eyes")
					val event = LiveEventProvider.LivenessEvent()
					event.setType(LiveEventProvider.LivenessEvent.Type.Blink)
					LiveEventProvider.post(event)
				}
			}
		}
	}

	private fun checkSmile(face: Face) {
		// A null probability becomes 0 and never passes; every frame above 0.5 posts another Smile
		// event.
		if((face.smilingProbability ?: 0f) > 0.5) {
			val event = LiveEventProvider.LivenessEvent()
			event.setType(LiveEventProvider.LivenessEvent.Type.Smile)
			LiveEventProvider.post(event)
		}
	}

	fun stop() {
		stopped = true
	}

	fun setVerificationStep(verificationStep: Int) {
		this.verificationStep = verificationStep
	}

}
