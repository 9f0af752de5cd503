package com.ralnevio.documentreader.api.internal.utils;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public class LayoutParamsHelper {
    /**
     * Applies {@link #clearConstraints} to the view's layout params and sets them back on the view.
     */
    public static void resetConstraints(View imageView) {
        // The cast throws if the view's parent is not a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
        // The params object is changed in place; setting it back makes the view lay out again.
        clearConstraints(layoutParams);
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Sets four of the constraint fields of the given params to 0.
     */
    public static void clearConstraints(ConstraintLayout.LayoutParams layoutParams) {
        layoutParams.bottomToBottom = 0;
        layoutParams.endToEnd = 0;
        layoutParams.startToStart = 0;
        layoutParams.topToTop = 0;
    }
}
