/*
 * Darkens everything outside a rounded rectangle with translucent black. setRadius must be called
 * before setRect, because setRect ignores calls while no radii are set. Neither setter redraws the
 * view, so changes appear on the next draw.
 */
package com.ralnevio.documentreader.api.internal.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

@SuppressWarnings("unused")
public class PreviewMaskView extends View {
    private final Paint paint;

    private Path maskPath;
    private int backgroundMaskAlpha;
    private float[] radii;

    public PreviewMaskView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setRect has built a path.
        if (maskPath == null) return;
        canvas.drawPath(maskPath, paint);
        // Because of the inverse fill, clipping to the path limits the following fill to the area
        // outside the rectangle.
        canvas.clipPath(maskPath);
        canvas.drawColor(Color.argb(backgroundMaskAlpha, 0, 0, 0));
    }

    public void setBackgroundMaskAlpha(int backgroundMaskAlpha) {
        this.backgroundMaskAlpha = backgroundMaskAlpha;
    }

    /**
     * Path.addRoundRect reads x and y radii for each of the four corners, so the array needs at
     * least eight values.
     */
    public void setRadius(float[] radii) {
        this.radii = radii;
    }

    public void setRect(Rect previewRect) {
        // A null rectangle, or radii not yet set, leaves the previous mask in place.
        if (previewRect == null || radii == null) return;
        maskPath = new Path();
        paint.setColor(Color.TRANSPARENT);
        maskPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        maskPath.addRoundRect(new RectF(previewRect), radii, Path.Direction.CW);
    }
}
