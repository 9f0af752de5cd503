/*
 * Returns the application-wide context of the given Application, passed through
 * Preconditions.checkNonNullProvided before it is handed out.
 */
package app.providers;

import android.app.Application;
import android.content.Context;

import app.di2.Preconditions;

/**
 * Provides the application context.
 */
public final class ContextFactory {
    private ContextFactory() {
    }

    public static Context provide(Application application) {
        return Preconditions.checkNonNullProvided(application.getApplicationContext());
    }
}
