/*
 * Builds the Retrofit instance that the licence API is created from. Bodies are decoded with Gson,
 * and API methods may return RxJava 2 types.
 */
package app.providers;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Provides the Retrofit instance of the licence backend, on the given HTTP client.
 */
public final class RetrofitFactory {
    private static final String BASE_URL = "https://api.backend.example/multi/appmov/";

    private RetrofitFactory() {
    }

    public static Retrofit provide(OkHttpClient client) {
        // Paths are resolved against BASE_URL. When the client comes from HttpClientFactory, its
        // interceptor then replaces the scheme, host and port with the NetworkConfig server and
        // keeps the path, so the host written here is not the one that is called.
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
