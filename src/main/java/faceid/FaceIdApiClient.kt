/*
 * Serializes the verification request to JSON with Gson and wraps it as an application/json
 * request body. It then sends the body through the ApiService verify call, with the work running
 * on the RxJava IO scheduler. Results are delivered on the Android main thread to a FaceIdObserver
 * that wraps the listener.
 */
package faceid

import com.google.gson.Gson
import model.VerificationRequest
import network.ApiService
import network.RetrofitClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

class FaceIdApiClient : faceid.FaceIdApi {
    override fun submit(request: VerificationRequest, listener: FaceIdApi.FaceIdListener?) {
        val JSON = "application/json".toMediaType()
        val requestBody = Gson().toJson(request)
        val body = RequestBody.create(JSON, requestBody)
        RetrofitClient.baseUrl("https://service.example/")
        RetrofitClient.create(ApiService::class.java).verify(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FaceIdObserver(listener))
    }
}
