package app.ui;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Separate set width by percentage in container */
public class PercentWidthLayout {

    /**
     * Set width to TextView by percentage from value
     * @param textView TextView to which the width needs to be set
     * @param percent Width value in percentage
     */
    public static void setPercentWidth(TextView textView, final double percent) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
        // The percentage is halved. For example, 80 gives a value of 0.4.
        layoutParams.verticalBias = (float) ((percent * 50.0) / 100.0);
        textView.setLayoutParams(layoutParams);
    }
}
