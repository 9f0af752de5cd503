package app.providers;

import retrofit2.Retrofit;
import selsator.api.LicenseApi;

/**
 * Provides the licence API on the given Retrofit instance.
 */
public final class LicenseApiFactory {
    private LicenseApiFactory() {
    }

    public static LicenseApi provide(Retrofit retrofit) {
        // Retrofit builds the interface's implementation at run time from its annotations.
        return retrofit.create(LicenseApi.class);
    }
}
