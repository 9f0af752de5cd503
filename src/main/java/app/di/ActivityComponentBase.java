/*
 * Declares the fragment-level component type: Hilt's fragment component, its view-model factory
 * entry point and LicenseNewFragment injection. FragmentCImpl extends it.
 */
package app.di;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import mx.com.rallaren.selsator.ui.LicenseNewFragmentInjector;

public abstract class ActivityComponentBase implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent, LicenseNewFragmentInjector {
}
