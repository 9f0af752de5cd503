package selsator.api

import android.content.Context
import mx.com.rallaren.selsator.App
import mx.com.rallaren.selsator.jal.R
import okhttp3.HttpUrl.Companion.toHttpUrl
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the app's Retrofit services with the Gson converter and the RxJava 2 adapter.
 * The base URL a caller sets keeps its path, but its scheme, host and port are those of the one
 * server setting (string url_servidor), so every backend the app names is reached there.
 */
object RetrofitClient {

    /** The server address; when null, the url_servidor setting is read. */
    @JvmStatic
    var serverUrl: String? = null

    /**
     * One base URL for the whole app: the last setBaseUrl applies to every later create.
     */
    private var baseUrl: String? = null

    /** The shared client, for callers that set the base URL on a builder. */
    @JvmStatic
    val builder: RetrofitClient
        get() = this

    @JvmStatic
    fun setBaseUrl(url: String) {
        baseUrl = url
    }

    /**
     * A new Retrofit is built on each call, with the base URL of that moment; Retrofit rejects a
     * base URL whose path does not end in a slash.
     */
    @JvmStatic
    fun <T> create(service: Class<T>): T = Retrofit.Builder()
        .baseUrl(toServerUrl(checkNotNull(baseUrl) { "setBaseUrl before create" }))
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(service)

    /** Maps [url] onto the server setting, keeping its path and query. */
    @JvmStatic
    @JvmOverloads
    fun toServerUrl(url: String, context: Context? = null): String {
        // serverUrl overrides the resource; without it or a context, App.getContext() supplies the
        // string. toHttpUrl throws IllegalArgumentException on a malformed URL.
        val server = (serverUrl ?: (context ?: App.getContext()).getString(R.string.url_servidor)).toHttpUrl()
        // Only scheme, host and port are replaced: a base URL with path /multi/appmov/ keeps that
        // path on the server's host and port.
        return url.toHttpUrl().newBuilder()
            .scheme(server.scheme).host(server.host).port(server.port)
            .build().toString()
    }
}
