package ui.builders;

import androidx.fragment.app.Fragment;

import db.FragmentScanner;

/**
 * Builder that binds the scanner to a Fragment before build.
 */
public interface FragmentBuilder {
    FragmentBuilder withFragment(Fragment fragment);

    FragmentScanner build();
}
