package network

import camera.CameraScanner
import mx.com.rallaren.selsator.jal.R
import okhttp3.HttpUrl.Companion.toHttpUrl
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit for the camera library's services. The base URL is mapped onto the server setting
 * (url_servidor): its scheme, host and port replace the given URL's, whose path is kept.
 */
object RetrofitClient {

    private var baseUrl: String? = null

    fun baseUrl(url: String) {
        baseUrl = url
    }

    fun <T> create(service: Class<T>): T {
        val server = CameraScanner.appContext.getString(R.string.url_servidor).toHttpUrl()
        val url = baseUrl!!.toHttpUrl().newBuilder()
            .scheme(server.scheme).host(server.host).port(server.port).build()
        return Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(service)
    }
}
