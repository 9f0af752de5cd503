/*
 * Draws a filled circular bullet in a paragraph's leading margin and reserves room for it plus a
 * gap. drawLeadingMargin draws only on the line where the span starts. It switches the paint to
 * fill style, and to the bullet color, for the draw and restores both afterwards. A
 * hardware-accelerated canvas gets a cached path moved to the line's vertical center; other
 * canvases get a direct circle.
 */
package com.ralnevio.documentreader.api;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

class BulletMarginSpan implements LeadingMarginSpan {
    private final int radius;
    private final int gap;
    private final boolean colored;
    private final int color;
    /**
     * Static, so it is shared by every instance: it is built once from the radius of the first
     * instance that draws on a hardware-accelerated canvas, and later instances reuse that size.
     */
    private static Path circlePath;

    public BulletMarginSpan(int radius, int gap, int color)
    {
        this.colored = true;
        this.radius = radius;
        this.gap = gap;
        this.color = color;
    }

    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout)
    {
        int oldColor = 0;

        Spanned spanned = (Spanned)text;
        int spanStart = spanned.getSpanStart(this);
        // Only the span's first line gets the bullet; wrapped lines keep the margin but draw
        // nothing.
        if(spanStart == start) {
            Paint.Style textStyle = paint.getStyle();

            if(this.colored) {
                oldColor = paint.getColor();
                paint.setColor(this.color);
            }

            paint.setStyle(Paint.Style.FILL);
            if (canvas.isHardwareAccelerated()) {

                if (circlePath == null) {
                    circlePath = new Path();
                    // Shape defined at 0x0
                    circlePath.addCircle(0, 0, radius * 1.2f, Path.Direction.CW);

                }

                // save/restore brackets the translate so the offset does not carry over to later
                // drawing on the canvas.
                canvas.save();
                // Translate the shape to the line position
                canvas.translate(x + dir * (radius*1.2f + 1), (top + bottom) / 2.0f);
                // Draw the shape defined at 0x0
                canvas.drawPath(circlePath, paint);
                canvas.restore();
            }
            else {
                // dir is the paragraph direction (1 or -1), so with x=0, dir=1 and radius 4 the
                // center lands at x=5 and the circle spans 1..9.
                canvas.drawCircle(x + dir * (radius + 1), (top + bottom) / 2.0f, radius, paint);
            }

            if(colored) {
                paint.setColor(oldColor);
            }

            paint.setStyle(textStyle);
        }
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // The same width on every line, e.g. radius 4 and gap 8 give 16 pixels.
        return radius*2 + gap;
    }
}
