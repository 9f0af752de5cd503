/*
 * Adapts an RxJava observer of FaceResponse to the listener. Each emitted response goes to
 * onSuccess and an error goes to onError. With a null listener both are dropped, and completion
 * and subscription do nothing.
 */
package faceid

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import model.FaceResponse

class FaceIdObserver(private val listener: FaceIdApi.FaceIdListener?) : Observer<FaceResponse> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) { }

    override fun onNext(faceIdResponse: FaceResponse) {
        listener?.onSuccess(faceIdResponse)
    }

    override fun onError(e: Throwable) {
        listener?.onError(e)
    }
}
