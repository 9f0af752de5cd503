package ui.builders;

import android.app.Activity;

import db.ActivityScanner;

/**
 * Builder that binds the scanner to an Activity before build.
 */
public interface ActivityBuilder {
    ActivityBuilder withActivity(Activity activity);

    ActivityScanner build();
}
