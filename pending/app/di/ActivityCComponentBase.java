package app.di;

import app.components.ActivityScanner;
import app.generated.ComponentMarker;
import app.viewmodels.ViewModelFactories;

import mx.com.rallaren.selsator.ui.HomeActivityInjector;
import mx.com.rallaren.selsator.ui.licenses.detail.LicenseDetailActivityInjector;

/**
 * Activity-level component contract, combining view model factories with injectors for the home
 * and license detail activities.
 */
public abstract class ActivityCComponentBase implements
        ActivityScanner,
        ViewModelFactories.ActivityEntry,
        dagger.hilt.android.internal.managers.f_2.a_2, ComponentMarker,
        HomeActivityInjector,
        LicenseDetailActivityInjector {
}
