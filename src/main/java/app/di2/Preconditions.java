package app.di2;

public final class Preconditions {

    /**
     * Throws with the class's canonical name when the module is null; returns nothing.
     */
    public static <T> void checkSet(T module, Class<T> clazz) {
        if (module == null) {
            throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
        }
    }

    /**
     * An implementation of {@link java.util.Objects#requireNonNull(java.lang.Object)}.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * Checks that a value returned from a non-nullable {@code @Provides} method is not null.
     */
    public static <T> T checkNonNullProvided(T reference) {
        if (reference == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return reference;
    }

}
