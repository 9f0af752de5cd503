/*
 * Lets the user drag an edge handle of a PolygonView, moving the two corner handles at that edge's
 * ends along with it. The drag runs across the edge: an edge that spans more horizontally moves up
 * and down, and any other edge moves left and right. Each corner moves only if it stays inside the
 * polygon view. On release, the shared paint is recoloured according to whether the points form a
 * valid shape.
 */
package com.ralnevio.documentreader.api.internal.utils.crop;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ralnevio.documentreader.api.ColorIds;

class EdgeTouchListener implements View.OnTouchListener {
    private PointF touchStart;
    private PolygonView polygonView;
    private PointF viewPosition;
    /**
     * The corners at the two ends of this edge; their positions are changed directly during a
     * drag.
     */
    private ImageView firstCorner;
    private ImageView secondCorner;

    EdgeTouchListener(PolygonView polygonView, Paint paint, ImageView imageOne, ImageView imageTwo) {
        this.polygonView = polygonView;
        this.firstCorner = imageOne;
        this.secondCorner = imageTwo;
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
                // As in a corner drag, the offset is measured in the handle's own coordinates, so
                // it is the step since the last accepted move.
                PointF diff = new PointF(motionEvent.getX() - touchStart.x, motionEvent.getY() - touchStart.y);
                // Corners at (100, 200) and (400, 220) differ by 300 in x and 20 in y, so this
                // edge counts as horizontal and only y changes.
                if (Math.abs(firstCorner.getX() - secondCorner.getX()) > Math.abs(firstCorner.getY() - secondCorner.getY())) {

                    if(secondCorner.getY() +diff.y + view.getHeight() < polygonView.getHeight() && secondCorner.getY() + diff.y > 0) {
                        // The vertical offset is written to the view's Y position.
                        view.setY((int) (viewPosition.y + diff.y));
                        viewPosition = new PointF(view.getX(), view.getY());
                        secondCorner.setY((int) (secondCorner.getY() + diff.y));
                    }
                    // The two corners are checked one at a time, so near the view's border one
                    // corner can move while the other stays put, which tilts the edge.
                    if (firstCorner.getY() + diff.y + view.getHeight() < polygonView.getHeight() && firstCorner.getY() + diff.y > 0) {
                        view.setY((int) (viewPosition.y + diff.y));
                        viewPosition = new PointF(view.getX(), view.getY());
                        firstCorner.setY((int) (firstCorner.getY() + diff.y));
                    }
                } else {
                    // The same steps run along x for an edge that spans more vertically, or
                    // equally in both directions.
                    if (secondCorner.getX() + diff.x + view.getWidth() < polygonView.getWidth() && secondCorner.getX() + diff.x > 0) {
                        view.setX((int) (viewPosition.x + diff.x));
                        viewPosition = new PointF(view.getX(), view.getY());
                        secondCorner.setX((int) (secondCorner.getX() + diff.x));
                    }
                    if (firstCorner.getX() + diff.x + view.getWidth() < polygonView.getWidth() && firstCorner.getX() + diff.x > 0) {
                        view.setX((int) (viewPosition.x + diff.x));
                        viewPosition = new PointF(view.getX(), view.getY());
                        firstCorner.setX((int) (firstCorner.getX() + diff.x));
                    }
                }
                break;
        }

        polygonView.invalidate();
        return true;
    }
}
