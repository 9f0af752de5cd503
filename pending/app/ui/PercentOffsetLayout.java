package app.ui;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public class PercentOffsetLayout {

    /**
     * Set percent width by offset
     * @param textView Text
     * @param width Width value
     * @param offset Offset value
     * @param idFrom Anchoring mode; 0 constrains the view to idTo
     * @param idTo View id to constrain to when idFrom is 0
     */
    public static void setPercentWidthGuided(TextView textView,
                                             final double offset, final double width,
                                             final int idFrom,   final int idTo) {

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
        if (width > 0.0) {
            // A positive width halves the percentage, for example 60 gives 0.3, and clears j while
            // zeroing l and i.
            layoutParams.H = (float) ((width * 50.0) / 100.0);
            layoutParams.j = -1;
            layoutParams.l = 0;
            layoutParams.i = 0;
        } else {
            layoutParams.H  = 0.0f;
            // With no width, a positive offset clears j. Otherwise i is cleared, and only mode 0
            // sets j to idTo.
            if (offset > 0.0) {
                layoutParams.j = -1;
            } else {
                layoutParams.i = -1;
                if (idFrom == 0) {
                    layoutParams.j = idTo;
                }
            }
            // l is cleared in every branch where the width is not positive.
            layoutParams.l = -1;
        }
        textView.setLayoutParams(layoutParams);
    }

}
