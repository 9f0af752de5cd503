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
            layoutParams.H = (float) ((width * 50.0) / 100.0);
            layoutParams.l = 0;
            layoutParams.i = 0;
        } else {
            layoutParams.H  = 0.0f;
            // Modes 1 and 2 clear i and keep l. Every other mode does the opposite.
            if (idFrom == 1  || idFrom == 2) {
                layoutParams.i = -1;
                layoutParams.l = 0;
            } else {
                layoutParams.i = 0;
                layoutParams.l = -1;
            }
        }
        textView.setLayoutParams(layoutParams);
    }

}
