package app.di;

import app.fragments.FragmentContextOptions;
import app.generated.ComponentMarker;

/**
 * Root component contract, including fragment context options and App injection.
 */
public abstract class AppComponentBase implements FragmentContextOptions.OptionsEntry, dagger.hilt.android.internal.managers.b_2.b_3, ComponentMarker,
        AppInjector{
}
