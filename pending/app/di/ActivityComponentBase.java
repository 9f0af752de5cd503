package app.di;

import app.components.FragmentScanner;
import app.generated.ComponentMarker;
import app.viewmodels.ViewModelFactories;

import mx.com.rallaren.selsator.ui.LicenseNewFragmentInjector;

/**
 * Fragment-level component contract, including the injector for LicenseNewFragment.
 */
public abstract class ActivityComponentBase implements FragmentScanner, ViewModelFactories.FragmentEntry, ComponentMarker, LicenseNewFragmentInjector {
}
