package mx.com.rallaren.selsator.ui.licenses.detail;

/**
 * Entry point through which LicenseDetailActivity requests its injection.
 */
public interface LicenseDetailActivityInjector {
    void injectLicenseDetailActivity(LicenseDetailActivity licenseDetailActivity);
}
