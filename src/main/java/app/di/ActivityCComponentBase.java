/*
 * Declares the activity-level component type. It joins Hilt's activity component, the view-model
 * factory and fragment-builder entry points, and the HomeActivity and LicenseDetailActivity
 * injectors. ActivityCImpl in DaggerAppComponent extends it.
 */
package app.di;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import mx.com.rallaren.selsator.ui.HomeActivityInjector;
import mx.com.rallaren.selsator.ui.licenses.detail.LicenseDetailActivityInjector;

public abstract class ActivityCComponentBase implements
        ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent,
        HomeActivityInjector,
        LicenseDetailActivityInjector {
}
