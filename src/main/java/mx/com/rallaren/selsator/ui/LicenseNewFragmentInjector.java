package mx.com.rallaren.selsator.ui;

/**
 * Entry point through which LicenseNewFragment requests its injection.
 */
public interface LicenseNewFragmentInjector {
    /**
     * Called with the fragment so its injected members are set before they are used.
     */
    void injectLicenseNewFragment(LicenseNewFragment licenseNewFragment);
}
