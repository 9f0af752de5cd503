/*
 * Bridges a FaceVerificationView and a FaceIdApiClient. When both images arrive, it shows a
 * progress message and submits them as a VerificationRequest with itself as listener. It then
 * forwards the client's success or error to the view after hiding progress.
 */
package com.rallaren.cameralibrary.facedetection

import faceid.FaceIdApi
import faceid.FaceIdApiClient
import model.FaceResponse
import model.VerificationRequest

class FaceVerificationPresenter(
		view: FaceVerificationView
) : FaceVerificationView.ImagePairListener, FaceIdApi.FaceIdListener {

	private var initialView: FaceVerificationView = view
	private var view: FaceVerificationView? = view
	private var verifier: FaceIdApi? = FaceIdApiClient()

	override fun onImagesReady(liveImg: String?, galleryImg: String?) {
		view?.let { view ->
			view.showMessage("Validación facial en proceso...")
			// The gallery image comes first and the live image second; a missing one is reported
			// as an error.
			if (galleryImg == null || liveImg == null) {
				// Reusing onError makes the view hide progress and show this message.
				onError(IllegalArgumentException("Imagen no disponible para la validación facial"))
				return
			}
			val request = VerificationRequest(1, galleryImg, liveImg)
			verifier!!.submit(request, this)
		}
	}

	override fun onSuccess(response: FaceResponse) {
		view?.let { view ->
			view.hideProgress()
			view.onSuccess(response)
		}
	}

	override fun onError(e: Throwable) {
		view?.let { view ->
			view.hideProgress()
			view.onError(e.message)
		}
	}

}
