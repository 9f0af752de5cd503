package mx.com.rallaren.selsator.ui;

/**
 * Entry point through which HomeActivity requests its injection.
 */
public interface HomeActivityInjector {
    /**
     * Called with the activity so its injected members are set before they are used.
     */
    void injectHomeActivity(HomeActivity homeActivity);
}
