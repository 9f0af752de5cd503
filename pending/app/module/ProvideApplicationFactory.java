package app.module;

import android.app.Application;

import app.di2.Preconditions;
import app.inject.Provider;

/**
 * Supplies the Application instance derived from an ApplicationModule.
 */
public final class ProvideApplicationFactory implements Provider<Application> {
    public static Application provideApplication(ApplicationModule instance) {
        // A null Application fails here instead of being injected.
        return Preconditions.checkNonNullProvided(instance.getApplication());
    }
}
