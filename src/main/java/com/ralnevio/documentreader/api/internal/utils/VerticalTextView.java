/*
 * A text view that draws its text turned 90 degrees. It turns clockwise by default and
 * counterclockwise when the view's vertical gravity is bottom. Measurement swaps the width and
 * height constraints and the measured result, so the view takes the text's height as its width and
 * its width as its height.
 */
package com.ralnevio.documentreader.api.internal.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class VerticalTextView extends AppCompatTextView {
    final boolean clockwise;

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int gravity = getGravity();
        // Bottom gravity picks counterclockwise and is replaced with top gravity, keeping the
        // horizontal part.
        if (Gravity.isVertical(gravity) && (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.TOP);
            clockwise = false;
        } else {
            clockwise = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout != null) {
            TextPaint paint = getPaint();
            paint.setColor(getCurrentTextColor());
            paint.drawableState = getDrawableState();

            canvas.save();

            // Clockwise moves the origin to the right edge and rotates 90 degrees, so text reads
            // from top to bottom. Counterclockwise moves it to the bottom edge and rotates -90
            // degrees, so text reads from bottom to top.
            if (clockwise) {
                canvas.translate(getWidth(), 0);
                canvas.rotate(90);
            } else {
                canvas.translate(0, getHeight());
                canvas.rotate(-90);
            }

            // Padding is applied after the rotation, in the text's own axes.
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());

            layout.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The text is measured as if the view were lying on its side, then the result is swapped
        // back. Example: text measuring 200 by 40 gives a view 40 wide and 200 tall.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }
}
