package app.ui;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public class PercentSideLayout {

    /**
     * Set percent width of a text view and anchor it by the given mode
     * @param textView Text
     * @param width Width value
     * @param idFrom Anchoring mode used when the width is not positive
     */
    public static void setPercentWidthAligned(TextView textView, final double width, final int idFrom) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
        // A positive width sets the halved percentage and zeroes both i and l.
        if (width > 0.0) {
            layoutParams.verticalBias = (float) ((width * 50.0) / 100.0);
            layoutParams.bottomToBottom = 0;
            layoutParams.topToTop = 0;
        } else {
            layoutParams.verticalBias  = 0.0f;
            // Modes 1 and 2 clear i and keep l. Every other mode does the opposite.
            if (idFrom == 1  || idFrom == 2) {
                layoutParams.topToTop = -1;
                layoutParams.bottomToBottom = 0;
            } else {
                layoutParams.topToTop = 0;
                layoutParams.bottomToBottom = -1;
            }
        }
        textView.setLayoutParams(layoutParams);
    }

}
