/*
 * Declares a face-verification submit call whose outcome arrives through a nullable
 * success-or-error listener.
 */
package faceid

import model.FaceResponse
import model.VerificationRequest

interface FaceIdApi {

    interface FaceIdListener {
        fun onSuccess(response: FaceResponse)
        fun onError(e: Throwable)
    }

    fun submit(request: VerificationRequest, listener: FaceIdListener?)
}
