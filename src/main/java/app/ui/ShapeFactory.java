package app.ui;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;

/** A factory to build and custom additional paths */
public final class ShapeFactory {

    /**
     * Create a shape by its parameters.
     * @param shape Chosen shape's type
     * @param radius Outline border radius
     * @param frameSide Length of the straight part of each corner line
     * @param offset Width of the shape
     * @param strokeThickness Height of the shape
     * @return Created shape, or null for an unknown type
     */
    public static Shape createShape(
            final int shape, final float radius, final int frameSide, final int offset, final int strokeThickness) {

        // Eight values, because RoundRectShape takes an x and y radius for each of the four
        // corners.
        final float[] radii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};

        Shape newShape = null;

        final int ROUNDED = 0;
        final int FRAME = 1;

        switch (shape) {
            case ROUNDED:
                // Using the same radii for the inner rectangle, with a null inset, gives a rounded
                // outline without a hole.
                newShape = new RoundRectShape(radii, null, radii);
                break;

            case FRAME:
                // Draws four separate corner brackets, each a straight run of frameSide, a
                // quadratic curve of size radius, then another run. The shape's width is offset
                // and its height is strokeThickness. For example, with offset 100, radius 10 and
                // frameSide 20, the top-right bracket starts at x=70.
                Path pathFrame = new Path();
                pathFrame.moveTo(0, frameSide + radius);
                pathFrame.rLineTo(0, -frameSide);
                pathFrame.quadTo(0, 0, radius, 0);
                pathFrame.rLineTo(frameSide, 0);
                pathFrame.moveTo(frameSide + radius, strokeThickness);
                pathFrame.rLineTo(-frameSide, 0);
                pathFrame.quadTo(0, strokeThickness, 0, strokeThickness - radius);
                pathFrame.rLineTo(0, -frameSide);
                pathFrame.moveTo(offset - frameSide - radius, 0);
                pathFrame.rLineTo(frameSide, 0);
                pathFrame.quadTo(offset, 0, offset, radius);
                pathFrame.rLineTo(0, frameSide);
                pathFrame.moveTo(offset - frameSide - radius, strokeThickness);
                pathFrame.rLineTo(frameSide, 0);
                pathFrame.quadTo(offset, strokeThickness, offset, strokeThickness - radius);
                pathFrame.rLineTo(0, -frameSide);
                // Any shape value other than 0 or 1 falls through with newShape still null.
                newShape = new PathShape(pathFrame, offset, strokeThickness);
        }

        return newShape;
    }

    /**
     * Computes the frame size.
     * @param initType Frame type
     * @param orientation Orientation of device
     * @param height Height of frame
     * @param width Width of frame
     * @param imageHeight Height of image
     * @param imageWidth Width of image
     * @param ratio Ratio of size
     * @param inverseRatio Ratio of size
     * @return Computed size
     */
    public static Size2 computeSize(String initType,
                                    int orientation,
                                    int height,
                                    int width,
                                    int imageHeight,
                                    int imageWidth,
                                    double ratio,
                                    double inverseRatio,
                                    float strokeThickness,
                                    int toolbarOffset) {

        Size2 size = new Size2(0, 0);

        switch (initType) {
            case "none":
            case "max":
                if (orientation == 0) {
                    // For orientation 0, width is bounded by the height inputs and height by the
                    // width inputs, so the axes are swapped.
                    size.width = Math.min(height, imageHeight);
                    size.height = Math.min(width, imageWidth);
                } else {
                    size.width = Math.min(height, imageWidth);
                    size.height = Math.min(width, imageHeight);
                }
                break;
            case "document":
            case "id1":
                if (orientation == 0) {
                    // Fits the aspect ratio inside the available space. For example, with a bound
                    // of 1000, a toolbarOffset of 50 and a ratio of 1.5, the width is 900 and the
                    // height 600 unless the other bound is smaller. When it is smaller, the height
                    // is clamped and the width recomputed.
                    size.width = Math.min(height, imageHeight) - toolbarOffset * 2;
                    size.height =  (int) (size.width / ratio);
                    if (size.height > Math.min(width, imageWidth)) {
                        size.height = Math.min(width, imageWidth);
                        size.width = (int) (size.height * ratio);
                    }
                } else {
                    size.height = Math.min(width, imageHeight);
                    size.width = (int) (size.height * inverseRatio);
                    if (size.width > Math.min(height, imageWidth)) {
                        size.width = Math.min(height, imageWidth);
                        size.height = (int) (size.width / inverseRatio);
                    }
                }
                break;
            // Unknown types keep a 0x0 size, which turns negative after the stroke is subtracted.
            default:
                break;
        }

        // Removes the stroke from both sides. The float result is truncated back to an int by the
        // compound assignment.
        size.width -= 2 * strokeThickness;
        size.height -= 2 * strokeThickness;

        return size;
    }


    /**
     * Create layer with stroke properties by transmitted parameters.
     * @param shape Shape of shape`s stroke
     * @param endCap Cap style
     * @param strokeWidth Thickness of stroke
     * @param strokeColor Stroke color
     * @return Created LayerDrawable
     */
    public static LayerDrawable createLayerDrawable(
            final Shape shape, final Paint.Cap endCap, final int strokeWidth, final int strokeColor) {

        Drawable[] drawables = new Drawable[1];

        ShapeDrawable rectangle = new ShapeDrawable(shape);
        Paint stroke = rectangle.getPaint();

        if (endCap != null)
            stroke.setStrokeCap(endCap);

        stroke.setColor(strokeColor);
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setStrokeWidth(strokeWidth);

        drawables[0] = rectangle;

        LayerDrawable layerDrawable = new LayerDrawable(drawables);

        // Insetting by half the stroke width keeps the centred stroke inside the drawable bounds
        // instead of clipped at its edges.
        final int insetLayerLeft = strokeWidth / 2;
        final int insetLayerTop = strokeWidth / 2;

        final int insetLayerRight = strokeWidth / 2;
        final int insetLayerBottom = strokeWidth / 2;

        layerDrawable.setLayerInset(0, insetLayerLeft, insetLayerTop, insetLayerRight, insetLayerBottom);

        return layerDrawable;
    }

    /** Holder for a computed width and height. */
    public static final class Size2 {

        private int width;
        private int height;

        /** Constructor. */
        public Size2(int width, int height) {
            this.width = width;
            this.height = height;
        }

        /** Height getter */
        public int getHeight() {
            return this.height;
        }

        /** Width getter */
        public int getWidth() {
            return this.width;
        }
    }

}
