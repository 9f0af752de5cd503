package app.providers;

import app.network.NetworkConfig;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Provides the HTTP client; every request goes to the configured server, keeping its path.
 */
public final class HttpClientFactory {
    private HttpClientFactory() {
    }

    public static OkHttpClient provide(NetworkConfig config) {
        HttpUrl server = config.getServerUrl();
        // Only scheme, host and port are replaced on each request. Path and query stay as Retrofit
        // built them, so a path /multi/appmov/a keeps /multi/appmov/a.
        return new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(chain.request().url().newBuilder()
                                .scheme(server.scheme()).host(server.host()).port(server.port()).build())
                        .build()))
                .build();
    }
}
