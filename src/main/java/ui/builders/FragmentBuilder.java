/*
 * Hilt builder for the fragment component, which takes a Fragment through fragment() before
 * build() is called.
 */
package ui.builders;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

public interface FragmentBuilder extends FragmentComponentBuilder {
    FragmentBuilder fragment(Fragment fragment);

    FragmentComponent build();
}
