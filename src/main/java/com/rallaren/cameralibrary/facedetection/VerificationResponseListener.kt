/*
 * Declares one callback that receives a FaceResponse.
 */
package com.rallaren.cameralibrary.facedetection

import model.FaceResponse

interface VerificationResponseListener {

	fun onResponse(response: FaceResponse)

}
