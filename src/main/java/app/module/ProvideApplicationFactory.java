/*
 * Supplies the Application from an ApplicationModule. The static method lets DaggerAppComponent
 * resolve it without a factory instance, and get delegates to it. The result passes through
 * checkNonNullProvided.
 */
package app.module;

import android.app.Application;

import app.di2.Preconditions;
import javax.inject.Provider;

public final class ProvideApplicationFactory implements Provider<Application> {
    private final ApplicationModule module;

    public ProvideApplicationFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public Application get() {
        return provideApplication(module);
    }

    public static Application provideApplication(ApplicationModule instance) {
        return Preconditions.checkNonNullProvided(instance.getApplication());
    }
}
