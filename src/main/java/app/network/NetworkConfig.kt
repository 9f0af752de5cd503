package app.network

import android.content.Context
import mx.com.rallaren.selsator.jal.R
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import selsator.api.RetrofitClient

/**
 * Network settings of the graph's HTTP client: the server every request is sent to, the same
 * setting RetrofitClient uses (url_servidor).
 */
class NetworkConfig(context: Context) {
    /**
     * RetrofitClient.serverUrl wins over url_servidor. toHttpUrl throws IllegalArgumentException
     * on text that is not an http or https url.
     */
    val serverUrl: HttpUrl = (RetrofitClient.serverUrl ?: context.getString(R.string.url_servidor)).toHttpUrl()
}
