/*
 * Display contract the presenter drives, plus ImagePairListener, which hands over the live and
 * gallery images.
 */
package com.rallaren.cameralibrary.facedetection

import model.FaceResponse

interface FaceVerificationView {

	interface ImagePairListener {

		fun onImagesReady(liveImg: String?, galleryImg: String?)

	}

	fun hideProgress()

	fun showMessage(message: String)

	fun onSuccess(response: FaceResponse)

	fun onError(message: String?)

}
