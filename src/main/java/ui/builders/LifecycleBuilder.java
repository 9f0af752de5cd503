/*
 * Hilt builder for the ViewModel component, which takes a SavedStateHandle through
 * savedStateHandle() before build() is called.
 */
package ui.builders;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public interface LifecycleBuilder extends ViewModelComponentBuilder {
    LifecycleBuilder savedStateHandle(SavedStateHandle lifecycleOwner);

    ViewModelComponent build();
}
