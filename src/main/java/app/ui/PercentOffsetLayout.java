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
            // A positive width halves the percentage, for example 60 gives 0.3, and clears
            // topToBottom while zeroing bottomToBottom and topToTop.
            layoutParams.verticalBias = (float) ((width * 0.5) / 100.0);
            layoutParams.topToBottom = -1;
            layoutParams.bottomToBottom = 0;
            layoutParams.topToTop = 0;
        } else {
            layoutParams.verticalBias  = 0.0f;
            // With no width, a positive offset clears topToBottom. Otherwise topToTop is cleared,
            // and only mode 0 sets topToBottom to idTo.
            if (offset > 0.0) {
                layoutParams.topToBottom = -1;
            } else {
                layoutParams.topToTop = -1;
                if (idFrom == 0) {
                    layoutParams.topToBottom = idTo;
                }
            }
            // bottomToBottom is cleared in every branch where the width is not positive.
            layoutParams.bottomToBottom = -1;
        }
        textView.setLayoutParams(layoutParams);
    }

}
