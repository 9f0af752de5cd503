package faceid

import faceid.model.FaceResponse

/**
 * Only the success and error callbacks reach the listener; the other two do nothing.
 */
class FaceIdObserver(private val listener: FaceIdApi.FaceIdListener?) : mb.f_2<FaceResponse> {
    override fun a() {

    }

    override fun b(d: pb.b_2) { }

    override fun d(faceIdResponse: FaceResponse) {
        listener!!.onSuccess(faceIdResponse)
    }

    override fun onError(e: Throwable) {
        listener!!.onError(e)
    }
}
