/*
 * Wraps a Provider so that the first value it produces is cached and returned by every later get,
 * using double-checked locking on volatile fields. Once a value is stored, the delegate reference
 * is dropped. If the delegate re-enters get on the same provider and the two calls produce
 * different objects, an IllegalStateException is raised.
 */
package app.di2;

import javax.inject.Provider;

public final class ScopedProvider<T> implements Provider<T> {

    /**
     * Sentinel that no delegate result can equal, so a null result is cached as well.
     */
    private static final Object UNINITIALIZED = new Object();

    private volatile Provider<T> delegate;
    private volatile Object value = UNINITIALIZED;

    private ScopedProvider(Provider<T> delegate) {
        this.delegate = delegate;
    }

    @SuppressWarnings("unchecked")
    public static <P extends Provider<T>, T> Provider<T> of(P provider) {
        // instances of a scoped provider do not have to be rewrapped
        Preconditions.checkNotNull(provider);
        // Wrapping a ScopedProvider again would add a second cache layer, so it is returned as is.
        return (provider instanceof ScopedProvider) ? provider : new ScopedProvider<T>(provider);
    }

    private static Object checkNotRecursive(Object alreadyReturned, Object thisCall) {
        if (alreadyReturned != UNINITIALIZED && alreadyReturned != thisCall) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning "
                            + "different results: "
                            + alreadyReturned
                            + " & "
                            + thisCall
                            + ". This is likely due to a "
                            + "circular dependency.");
        }
        return thisCall;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object local = value;
        if (local == UNINITIALIZED) {
            synchronized (this) {
                local = value;
                if (local == UNINITIALIZED) {
                    local = delegate.get();

                    // Re-reads value because the delegate may have re-entered get on this thread
                    // and already stored one; the lock is reentrant, so that inner call is not
                    // blocked.
                    value = checkNotRecursive(value, local);
                    delegate = null;
                }
            }
        }
        return (T) local;
    }

}
