package app.network

import android.content.Context
import mx.com.rallaren.selsator.jal.R
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Network settings of the graph's HTTP client: the server every request is sent to (the
 * url_servidor setting).
 */
class NetworkConfig(context: Context) {
    val serverUrl: HttpUrl = context.getString(R.string.url_servidor).toHttpUrl()
}
