/*
 * Hilt builder for the activity-retained component, which takes no inputs before build() is
 * called.
 */
package ui.builders;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

public interface ScanBuilder extends ActivityRetainedComponentBuilder {
    ActivityRetainedComponent build();
}
