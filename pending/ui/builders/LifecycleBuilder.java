package ui.builders;

import androidx.lifecycle.b0_2;

import db.LifecycleScanner;

/**
 * Builder that binds the scanner to a lifecycle owner.
 */
public interface LifecycleBuilder {
    LifecycleBuilder withLifecycleOwner(b0_2 lifecycleOwner);

    LifecycleScanner build();
}
