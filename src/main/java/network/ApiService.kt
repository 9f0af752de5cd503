/*
 * Retrofit declaration that POSTs a raw request body to verify and emits the parsed FaceResponse.
 */
package network

import io.reactivex.Observable
import model.FaceResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Face-check service.
 */
interface ApiService {

    @POST("verify")
    fun verify(@Body body: RequestBody): Observable<FaceResponse>
}
