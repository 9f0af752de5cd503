/*
 * Holds the context given at construction and resolves its Application through Hilt's Contexts
 * helper for ProvideApplicationFactory.
 */
package app.module;

import android.app.Application;
import android.content.Context;

import dagger.hilt.android.internal.Contexts;

public final class ApplicationModule {
    private final Context context;

    public ApplicationModule(Context context) {
        this.context = context;
    }

    Application getApplication() {
        return Contexts.getApplication(context);
    }
}
