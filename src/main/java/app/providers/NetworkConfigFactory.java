package app.providers;

import android.content.Context;

import app.network.NetworkConfig;

/**
 * Provides the network settings read from the context.
 */
public final class NetworkConfigFactory {
    private NetworkConfigFactory() {
    }

    public static NetworkConfig provide(Context context) {
        // The server url is read once, when NetworkConfig is built, so a later change of
        // RetrofitClient.serverUrl is not seen.
        return new NetworkConfig(context);
    }
}
