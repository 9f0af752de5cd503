package mx.com.rallaren.selsator.ui;

/**
 * Provides the key under which LicenseViewModel is held in the view model map.
 */
public final class LicenseViewModelKeyFactory {
    private LicenseViewModelKeyFactory() {
    }

    public static String provide() {
        // This is the fully qualified class name, and it must match the key the view model map was
        // built with.
        return "mx.com.rallaren.selsator.ui.LicenseViewModel";
    }
}
