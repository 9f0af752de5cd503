package app.providers;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;

/**
 * Provides the coroutine context the view models run their requests in.
 */
public final class CoroutineContextFactory {
    private CoroutineContextFactory() {
    }

    public static CoroutineContext provide() {
        // The requests block on the network, so they run on the IO pool, off the main thread.
        return Dispatchers.getIO();
    }
}
