/*
 * Receives the face analyzer's current step, absent-face reports and the captured frame.
 */
package com.rallaren.cameralibrary.facedetection

import android.graphics.Bitmap

interface FaceCaptureListener {

	fun onStepChanged(step: Int)

	fun onNoFace()

	fun onFaceCaptured(scanedFace: Bitmap)

}
