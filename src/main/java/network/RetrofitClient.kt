package network

/**
 * Retrofit for the camera library's services: the app's client, which maps the base URL onto the
 * server setting (url_servidor) and keeps its path.
 */
object RetrofitClient {

    /**
     * One shared base URL: it applies to every service created afterwards, not only the next one.
     */
    fun baseUrl(url: String) {
        selsator.api.RetrofitClient.setBaseUrl(url)
    }

    fun <T> create(service: Class<T>): T = selsator.api.RetrofitClient.create(service)
}
