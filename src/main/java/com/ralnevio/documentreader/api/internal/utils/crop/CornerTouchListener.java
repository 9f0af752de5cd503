/*
 * Lets the user drag one corner handle of a PolygonView. A drag moves the handle only while it
 * stays wholly inside the polygon view. On release, the shared paint is recoloured according to
 * whether the points still form a valid shape.
 */
package com.ralnevio.documentreader.api.internal.utils.crop;

import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.ralnevio.documentreader.api.ColorIds;

class CornerTouchListener implements View.OnTouchListener {
    private PointF touchStart;
    private PolygonView polygonView;
    private PointF viewPosition;

    CornerTouchListener(PolygonView polygonView) {
        this.polygonView = polygonView;
        touchStart = new PointF();
        viewPosition = new PointF();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStart.x = motionEvent.getX();
                touchStart.y = motionEvent.getY();
                // Event coordinates are relative to the handle, so the start point stays fixed
                // while the handle's own position is tracked separately.
                viewPosition = new PointF(view.getX(), view.getY());
                break;
            case MotionEvent.ACTION_UP:
                int color;
                if (polygonView.isValidShape(polygonView.getPoints()))
                    color = polygonView.getResources().getColor(ColorIds.COLOR_ID_THIRD);
                else
                    color = polygonView.getResources().getColor(ColorIds.COLOR_ID_SECOND);
                polygonView.paint.setColor(color);
                break;
            case MotionEvent.ACTION_MOVE:
                // Because the handle moves under the finger, this offset from the start point is
                // the step since the last accepted move, and viewPosition is updated after each
                // one.
                PointF diff = new PointF(motionEvent.getX() - touchStart.x, motionEvent.getY() - touchStart.y);
                if (viewPosition.x + diff.x + view.getWidth() < polygonView.getWidth()
                        && viewPosition.y + diff.y + view.getHeight() < polygonView.getHeight()
                        && viewPosition.x + diff.x > 0 && viewPosition.y + diff.y > 0) {
                    view.setX((int) (viewPosition.x + diff.x));
                    view.setY((int) (viewPosition.y + diff.y));
                    viewPosition = new PointF(view.getX(), view.getY());
                }
                break;
        }

        polygonView.invalidate();
        // Returning true consumes ACTION_DOWN, which the view needs in order to receive the
        // following move and up events.
        return true;
    }

}
