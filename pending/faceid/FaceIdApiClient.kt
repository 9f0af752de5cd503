package faceid

import com.google.gson.Gson
import faceid.model.VerificationRequest
import network.ApiService
import network.RetrofitClient
import okhttp3.MediaType
import okhttp3.RequestBody

class FaceIdApiClient : faceid.FaceIdApi {
    override fun submit(request: VerificationRequest, listener: FaceIdApi.FaceIdListener?) {
        val JSON = MediaType.Companion.b("application/json")
        val requestBody = Gson().toJson(request)
        // The request is sent as a JSON body produced by Gson from the request's fields.
        val body = RequestBody.create(JSON, requestBody)
        // The base URL is set just before create, so the service is built against this host.
        RetrofitClient.baseUrl("https://service.example/")
        RetrofitClient.create(ApiService::class.java).verify(body)
            .p(zb.a_2.a())
            .k(ob.a_2.a())
            .c(FaceIdObserver(listener))
    }
}
