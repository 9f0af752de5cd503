/*
 * Lets the user drag four corner handles over an image and turns their positions into a crop
 * quadrilateral. init adds eight same-size child handles: the corners first, then one edge handle
 * per side, each with a touch listener. On every draw pass, dispatchDraw draws the side lines
 * through the corner centres and moves each edge handle to the middle of its side. Callers place
 * corners with setPoints in view pixels, set view-to-image factors with setScale, and read
 * image-pixel corners back with getPoints.
 */
package com.ralnevio.documentreader.api.internal.utils.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralnevio.documentreader.api.ColorIds;
import com.ralnevio.documentreader.api.DimenRes;

import java.util.HashMap;
import java.util.Map;

/**
 * The manual-crop polygon: four corner handles (0 top-left, 1 top-right, 2 bottom-left,
 * 3 bottom-right), four edge handles between them, and the lines joining the corners. Points are
 * set in view pixels and read back in image pixels (times the scale).
 */
public class PolygonView extends FrameLayout {

    Paint paint;

    private final ImageView[] corners = new ImageView[4];
    private ImageView edgeTop, edgeLeft, edgeRight, edgeBottom;
    /**
     * These are the factors getPoints multiplies view coordinates by; both stay 1 until setScale,
     * so points come back unscaled.
     */
    private float scaleX = 1f;
    private float scaleY = 1f;
    private int handleSize;

    public PolygonView(Context context) {
        super(context);
        init(context);
    }

    public PolygonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setWillNotDraw(false);
        // The handle side is twice the padding after truncation, e.g. 12.6 px gives 12, so handles
        // are 24 px. handle() reads this value, so it must be set first.
        handleSize = 2 * (int) getResources().getDimension(DimenRes.polygonPadding);
        for (int i = 0; i < 4; i++) {
            corners[i] = handle(context);
            corners[i].setOnTouchListener(new CornerTouchListener(this));
        }
        edgeTop = edge(context, corners[0], corners[1]);
        edgeLeft = edge(context, corners[0], corners[2]);
        edgeRight = edge(context, corners[1], corners[3]);
        edgeBottom = edge(context, corners[2], corners[3]);
        paint = new Paint();
        paint.setColor(getResources().getColor(ColorIds.COLOR_ID_THIRD));
        paint.setStrokeWidth(handleSize / 8f);
        paint.setAntiAlias(true);
    }

    private ImageView handle(Context context) {
        ImageView view = new ImageView(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(getResources().getColor(ColorIds.COLOR_ID_FIRST));
        view.setImageDrawable(dot);
        addView(view, new LayoutParams(handleSize, handleSize));
        return view;
    }

    private ImageView edge(Context context, ImageView first, ImageView second) {
        ImageView view = handle(context);
        view.setOnTouchListener(new EdgeTouchListener(this, paint, first, second));
        return view;
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    /** Places the corners; the points are in view pixels of the image. */
    public void setPoints(Map<Integer, PointF> points) {
        // Maps of any other size are ignored; a four-entry map must use the keys 0 to 3, because a
        // missing key yields a null point.
        if (points == null || points.size() != 4) return;
        for (int i = 0; i < 4; i++) {
            // The point becomes the handle's top-left corner rather than its centre; line adds
            // half the handle side so lines pass through the centres.
            corners[i].setX(points.get(i).x);
            corners[i].setY(points.get(i).y);
        }
        invalidate();
    }

    /** The corners in image pixels. */
    public Map<Integer, PointF> getPoints() {
        Map<Integer, PointF> points = new HashMap<>();
        for (int i = 0; i < 4; i++) {
            // Reads the same top-left positions that setPoints wrote, e.g. x 200 with scaleX 2.5
            // gives 500; a new map is built on each call.
            points.put(i, new PointF(corners[i].getX() * scaleX, corners[i].getY() * scaleY));
        }
        return points;
    }

    /** Four corners forming a convex quadrilateral in the order top-left, top-right, bottom-right, bottom-left. */
    public boolean isValidShape(Map<Integer, PointF> points) {
        if (points == null || points.size() != 4) return false;
        // Walks the corners around the outline, so each consecutive pair are neighbouring corners.
        PointF[] ring = {points.get(0), points.get(1), points.get(3), points.get(2)};
        for (PointF p : ring) if (p == null) return false;
        int sign = 0;
        for (int i = 0; i < 4; i++) {
            PointF a = ring[i], b = ring[(i + 1) % 4], c = ring[(i + 2) % 4];
            // This is the z part of the cross product of sides a-b and b-c, and its sign gives the
            // turn at b; for (0,0),(10,0),(10,10) it is 10*10 - 0*0 = 100.
            float cross = (b.x - a.x) * (c.y - b.y) - (b.y - a.y) * (c.x - b.x);
            int s = cross > 0 ? 1 : cross < 0 ? -1 : 0;
            // A zero turn (collinear or repeated points) or a turn against the earlier ones
            // rejects the shape, so crossed or dented outlines fail.
            if (s == 0 || (sign != 0 && s != sign)) return false;
            sign = s;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Lines are painted before super.dispatchDraw so the handles sit on top of them;
        // re-centring the edge handles on every pass makes them follow moved corners.
        float half = handleSize / 2f;
        line(canvas, corners[0], corners[1], half);
        line(canvas, corners[1], corners[3], half);
        line(canvas, corners[3], corners[2], half);
        line(canvas, corners[2], corners[0], half);
        middle(edgeTop, corners[0], corners[1]);
        middle(edgeLeft, corners[0], corners[2]);
        middle(edgeRight, corners[1], corners[3]);
        middle(edgeBottom, corners[2], corners[3]);
        super.dispatchDraw(canvas);
    }

    private void line(Canvas canvas, ImageView a, ImageView b, float half) {
        canvas.drawLine(a.getX() + half, a.getY() + half, b.getX() + half, b.getY() + half, paint);
    }

    private static void middle(ImageView edge, ImageView a, ImageView b) {
        // All handles share one size, so averaging the top-left corners centres this handle on the
        // midpoint, e.g. x 0 and 100 give 50.
        edge.setX((a.getX() + b.getX()) / 2);
        edge.setY((a.getY() + b.getY()) / 2);
    }
}
