/*
 * Hilt builder for the activity component, which takes an Activity through activity() before
 * build() is called.
 */
package ui.builders;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public interface ActivityBuilder extends ActivityComponentBuilder {
    ActivityBuilder activity(Activity activity);

    ActivityComponent build();
}
