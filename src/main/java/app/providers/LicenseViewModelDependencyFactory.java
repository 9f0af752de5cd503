package app.providers;

import app.license3.LicenseRepository;

/**
 * Provides the local licence store LicenseViewModel reads.
 */
public final class LicenseViewModelDependencyFactory {
    private LicenseViewModelDependencyFactory() {
    }

    public static LicenseRepository provide() {
        // Builds a new repository on every call; nothing here shares one instance.
        return new LicenseRepository();
    }
}
