/*
 * Draws a camera framing overlay. It shows an outline around the frame, either a rounded rectangle
 * or corner brackets, an optional custom drawable and logo inside it, and a translucent black mask
 * outside it. setFrame derives the frame geometry and the clipping rectangle, calls invalidate,
 * and can schedule a fade that later turns the outline transparent on the main thread. The other
 * setters only store values and do not redraw, so their changes appear on the next draw. onDraw
 * paints the drawable, then the logo, then the outline, and last the mask.
 */
package com.ralnevio.documentreader.api.internal.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralnevio.documentreader.api.DimenRes;
import com.ralnevio.documentreader.api.LayoutRes;

import logging.Logger2;
import orientation.OrientationUtils;

@SuppressWarnings("unused")
public class DrawRectangleView extends View {

    /**
     * Bound to the main looper so that fadeRunnable changes the color and calls invalidate on the
     * UI thread.
     */
    private final Handler handler;
    private final Paint framePaint;
    private final Paint maskPaint;

    private int drawingColor;
    private Path framePath = new Path();

    private int frameWidthOffset;
    private double docFrameRatio;
    private double framePositionMultiplier;
    /**
     * Delay before the fade. It defaults to 0, so setFrame with animate true fades at once unless
     * setFadeAfter was called first.
     */
    private int fadeAfterMillis;
    /**
     * Mask alpha from 0 to 255. The default 0 makes the mask invisible.
     */
    private int alphaValue;
    private int strokeWidth;
    private int frameWidth;
    private int frameHeight;
    private int frameLeft;
    private int frameTop;
    private boolean showLogo;
    private Drawable customDrawable;
    private int orientation;
    private Rect clippingRect;
    private RectF clippingRectF;
    private int cameraFrameLineLength;
    /**
     * 0 draws a rounded rectangle and 1 draws corner brackets. Any other value draws no outline,
     * but the mask is still drawn.
     */
    private int shapeType;
    private float cornerRadius;
    private int framePadding;

    /**
     * Default outline: white, stroke width 10, corner radius 10, rounded rectangle.
     */
    public DrawRectangleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.handler = new Handler(Looper.getMainLooper());
        this.drawingColor = Color.WHITE;
        this.strokeWidth = 10;
        framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        framePaint.setStyle(Paint.Style.STROKE);
        maskPaint = new Paint();
        maskPaint.setColor(Color.TRANSPARENT);
        shapeType = 0;
        cameraFrameLineLength = (int) context.getResources().getDimension(DimenRes.frameLineLength);
        framePadding = (int) context.getResources().getDimension(DimenRes.framePadding);
        clippingRect = new Rect();
        // The clipping rectangle stays empty until setFrame sets the real frame.
        clippingRectF = new RectF(clippingRect);
        setCornerRadius(10);
    }

    /**
     * Builds four separate L shapes, one per corner, each with two arms of lineLength. Because
     * each L starts with moveTo, no segment joins the corners. Example: left=0, top=0,
     * lineLength=20 gives the top-left L from (0,20) to (0,0) to (20,0).
     */
    private Path createCornerPath(int leftX, int topY, int rightX, int bottomY, int lineLength) {
        Path resultPath = new Path();

        resultPath.moveTo(leftX, topY + lineLength);
        resultPath.lineTo(leftX, topY);
        resultPath.lineTo(leftX + lineLength, topY);
        resultPath.moveTo(rightX - lineLength, topY);
        resultPath.lineTo(rightX, topY);
        resultPath.lineTo(rightX, topY + lineLength);
        resultPath.moveTo(leftX, bottomY - lineLength);
        resultPath.lineTo(leftX, bottomY);
        resultPath.lineTo(leftX + lineLength, bottomY);
        resultPath.moveTo(rightX - lineLength, bottomY);
        resultPath.lineTo(rightX, bottomY);
        resultPath.lineTo(rightX, bottomY - lineLength);

        return resultPath;
    }

    /**
     * Scales the drawable to fit inside the frame while keeping its own aspect ratio, centres it,
     * shifts it by the frame offset, and rotates the canvas around the frame centre for the
     * current orientation.
     */
    private void drawCustomDrawable(Canvas canvas) {
        if (canvas == null || customDrawable == null) {
            return;
        }

        try {
            // orientations 1 and 2 swap frame width and height
            double ratio = orientation == 1 || orientation == 2 ?
                    (double)frameHeight / frameWidth : (double)frameWidth / frameHeight;
            double drawableRatio = (double)customDrawable.getMinimumWidth() / customDrawable.getMinimumHeight();
            int boundWidth;
            int boundHeight;
            // Example for the default orientation: a 400x200 frame has ratio 2 and a 100x100
            // drawable has ratio 1. Since 2 > 1, the height sets the size, so the bounds are
            // 200x200. The left edge is (400-200)/2 + frameLeft = 100 + frameLeft.
            if (ratio > drawableRatio) {
                if (orientation == 1 || orientation == 2) {
                    boundWidth = frameWidth;
                    boundHeight = (int)(boundWidth * drawableRatio);
                } else {
                    boundHeight = frameHeight;
                    boundWidth = (int)(boundHeight * drawableRatio);
                }
            } else {
                if (orientation == 1 || orientation == 2) {
                    boundHeight = frameHeight;
                    boundWidth = (int)(boundHeight / drawableRatio);
                } else {
                    boundWidth = frameWidth;
                    boundHeight = (int)(boundWidth / drawableRatio);
                }
            }

            // For orientations 1 and 2 the bounds are given in rotated coordinates. Width and
            // height are exchanged, frameTop and frameLeft trade axes, and their signs are
            // opposite between the two cases.
            switch (orientation) {
                case 1:
                    customDrawable.setBounds(
                            (frameWidth - boundHeight) / 2 + frameTop,
                            (frameHeight - boundWidth) / 2 - frameLeft,
                            (frameWidth - boundHeight) / 2 + frameTop + boundHeight,
                            (frameHeight - boundWidth) / 2 + boundWidth - frameLeft);
                    break;
                case 2:
                    customDrawable.setBounds(
                            (frameWidth - boundHeight) / 2 - frameTop,
                            (frameHeight - boundWidth) / 2 + frameLeft,
                            (frameWidth - boundHeight) / 2 - frameTop + boundHeight,
                            (frameHeight - boundWidth) / 2 + boundWidth + frameLeft);
                    break;
                default:
                    customDrawable.setBounds(
                            (frameWidth - boundWidth) / 2 + frameLeft,
                            (frameHeight - boundHeight) / 2 + frameTop,
                            (frameWidth - boundWidth) / 2 + frameLeft + boundWidth,
                            (frameHeight - boundHeight) / 2 + frameTop + boundHeight);
                    break;
            }

            // save and restore keep the rotation from affecting the logo and outline drawn
            // afterwards.
            canvas.save();
            canvas.rotate(OrientationUtils.getRotationDegrees(orientation), frameWidth / 2, frameHeight / 2);
            customDrawable.draw(canvas);
            canvas.restore();
        } catch (Exception ex) {
            Logger2.logException(ex);
        }
    }

    /**
     * Inflates the logo layout again on every draw, measures it without limits, lays it out at its
     * own size, and then moves it to a corner of the frame that depends on orientation.
     */
    private void drawLogo(Canvas canvas) {
        if (canvas != null && showLogo) {
            @SuppressLint("InflateParams") View logo = LayoutInflater.from(getContext()).inflate(LayoutRes.logo, null);
            logo.measure(View.MeasureSpec.makeMeasureSpec(RelativeLayout.LayoutParams.WRAP_CONTENT, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(RelativeLayout.LayoutParams.WRAP_CONTENT, View.MeasureSpec.UNSPECIFIED));
            logo.layout(0, 0, logo.getMeasuredWidth(), logo.getMeasuredHeight());
            canvas.save();
            // In cases 1 and 2 the logo's measured height moves along x and its width along y,
            // because the rotation applied after the translate turns the logo on its side. Example
            // for the default case: frameLeft 50, frameWidth 400, logo width 100, padding 10,
            // radius 10, stroke 10 gives x = 50+400-100-10-5-10 = 325.
            switch (orientation) {
                default:
                    canvas.translate(
                            frameLeft + frameWidth - logo.getMeasuredWidth() - framePadding - cornerRadius / 2f - strokeWidth,//including cornerRadius
                            frameTop + frameHeight - logo.getMeasuredHeight() - framePadding - strokeWidth); //right bottom
                    break;
                case 1:
                    canvas.translate(
                            frameLeft + logo.getMeasuredHeight() + framePadding + strokeWidth,
                            frameTop + frameHeight - logo.getMeasuredWidth() - framePadding - cornerRadius / 2f - strokeWidth);//left bottom
                    break;
                case 2:
                    canvas.translate(
                            frameLeft + frameWidth - logo.getMeasuredHeight() - framePadding - strokeWidth,
                            frameTop + logo.getMeasuredWidth() + framePadding + cornerRadius / 2f + strokeWidth); //right top
                    break;
            }
            canvas.rotate(OrientationUtils.getRotationDegrees(orientation));
            logo.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * frameWidth and frameHeight come from right and bottom alone, not from right-left, so those
     * two parameters act as outer sizes. Example: left=0, right=1000, stroke 10, inset 20 gives
     * frameLeft 25 and frameWidth 950, a frame 25 px in from each side.
     */
    public void setFrame(int left, int top, int right, int bottom, boolean animate) {
        float inset = getResources().getDimension(DimenRes.frameInset); //angle indent from edge of the frame
        frameLeft = (int) (left + strokeWidth / 2 + inset);
        frameTop = (int) (top + strokeWidth / 2 + inset);
        frameWidth = (int) (right - strokeWidth - 2 * inset);
        frameHeight = (int) (bottom - strokeWidth - 2 * inset);

        // The frame is grown by half the stroke on each side so the clip matches the outer edge of
        // the stroked outline. In the example above it spans 20 to 980.
        clippingRect = new Rect(
                frameLeft - strokeWidth / 2,
                frameTop - strokeWidth / 2,
                frameLeft + frameWidth + strokeWidth / 2,
                frameTop + frameHeight + strokeWidth / 2);
        clippingRectF = new RectF(clippingRect);

        // Any pending fade is cancelled first, so repeated calls restart the timer and do not
        // stack, and animate false keeps the outline. The fade is never undone here: after it has
        // run, the outline stays transparent until setDrawingColor is called again.
        handler.removeCallbacks(fadeRunnable);
        if (animate) {
            handler.postDelayed(fadeRunnable, fadeAfterMillis);
        }
        invalidate();
    }

    public Rect getClippingRect() {
        return clippingRect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Color and width are applied on every draw so setter changes take effect at the next
        // redraw.
        framePaint.setColor(drawingColor);
        framePaint.setStrokeWidth(strokeWidth);

        if (canvas == null) {
            return;
        }

        drawCustomDrawable(canvas);
        drawLogo(canvas);
        framePath.reset();

        int l = frameLeft;
        int t = frameTop;

        switch (shapeType) {
            case 0:
                canvas.drawRoundRect(l, t,
                        l + frameWidth,
                        t + frameHeight,
                        cornerRadius, cornerRadius, framePaint);
                break;

            // With a positive radius this draws quarter arcs at the corners. Straight arms are
            // added only when the line length is greater than the radius, and they run from the
            // end of each arc out to the line length. Example: radius 10 and length 40 give a
            // top-left arm from l+10 to l+40 and an arc in the box from l to l+20. A radius of 0
            // or less uses sharp corner brackets.
            case 1:
                if (cameraFrameLineLength > 0) {
                    if (cornerRadius > 0) {

                        if (cameraFrameLineLength > cornerRadius) {
                            //straight lines
                            //upper left corner
                            canvas.drawLine(l + cornerRadius, t, l + cameraFrameLineLength, t, framePaint);
                            canvas.drawLine(l, t + cornerRadius, l, t + cameraFrameLineLength, framePaint);

                            //lower left corner
                            canvas.drawLine(l + cornerRadius, t + frameHeight, l + cameraFrameLineLength, t + frameHeight, framePaint);
                            canvas.drawLine(l, t + frameHeight - cornerRadius, l, t + frameHeight - cameraFrameLineLength, framePaint);

                            //upper right corner
                            canvas.drawLine(l + frameWidth - cameraFrameLineLength, t, l + frameWidth - cornerRadius, t, framePaint);
                            canvas.drawLine(l + frameWidth, t + cornerRadius, l + frameWidth, t + cameraFrameLineLength, framePaint);

                            //lower right corner
                            canvas.drawLine(l + frameWidth - cameraFrameLineLength, t + frameHeight, l + frameWidth - cornerRadius, t + frameHeight, framePaint);
                            canvas.drawLine(l + frameWidth, t + frameHeight - cameraFrameLineLength, l + frameWidth, t + frameHeight - cornerRadius, framePaint);
                        }

                        //rounding corners
                        canvas.drawArc(l, t, l + 2 * cornerRadius, t + 2 * cornerRadius, 180, 90, false, framePaint);
                        canvas.drawArc(l, t + frameHeight - 2 * cornerRadius, l + 2 * cornerRadius, t + frameHeight, 90, 90, false, framePaint);
                        canvas.drawArc(l + frameWidth - 2 * cornerRadius, t, l + frameWidth, t + 2 * cornerRadius, 270, 90, false, framePaint);
                        canvas.drawArc(l + frameWidth - 2 * cornerRadius, t + frameHeight - 2 * cornerRadius, l + frameWidth, t + frameHeight, 0, 90, false, framePaint);
                    } else {
                        canvas.drawPath(createCornerPath(l, t, l + frameWidth, t + frameHeight, cameraFrameLineLength), framePaint);
                    }
                }

                break;
        }

        //actual cornerRadius on the extreme rounding "exactly border" angle of the visible frame border
        float arcDraw = Math.max(((1 + strokeWidth / cornerRadius / 2) * cornerRadius), cornerRadius);
        framePath.addRoundRect(clippingRectF, arcDraw, arcDraw, Path.Direction.CW);
        // The inverse fill makes the path cover everything outside the rounded rectangle, so the
        // clip below limits the dark fill to the area outside the frame.
        framePath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        canvas.drawPath(framePath, maskPaint);
        canvas.clipPath(framePath);
        canvas.drawColor(Color.argb(alphaValue, 0, 0, 0));
    }

    /**
     * Overrides View.setAlpha without calling super. It only converts 0..1 into the mask alpha,
     * for example 0.5 becomes 127, so the view's own transparency stays unchanged and no redraw is
     * triggered.
     */
    @Override
    public void setAlpha(float alphaValue) {
        this.alphaValue = (int) (alphaValue * 255.0f); // Transform to Color alpha
    }

    /**
     * Takes a mask alpha that is already in the range 0..255.
     */
    public void setAlpha(int alphaValue) {
        this.alphaValue = alphaValue;
    }

    public void setCameraFrameLineCap(Paint.Cap cameraFrameLineLine) {
        framePaint.setStrokeCap(cameraFrameLineLine);
    }

    public void setCameraFrameLineLength(int cameraFrameLineLength) {
        this.cameraFrameLineLength = cameraFrameLineLength;
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setCustomDrawable(Drawable customDrawable) {
        this.customDrawable = customDrawable;
    }

    public void setDocFrameRatio(double docFrameRatio) {
        this.docFrameRatio = docFrameRatio;
    }

    public void setDrawingColor(int drawingColor) {
        this.drawingColor = drawingColor;
    }

    public void setFadeAfter(int fadeAfterMillis) {
        this.fadeAfterMillis = fadeAfterMillis;
    }

    public void setFramePositionMultiplier(double framePositionMultiplier) {
        this.framePositionMultiplier = framePositionMultiplier;
    }

    public void setFrameWidthOffset(int frameWidthOffset) {
        this.frameWidthOffset = frameWidthOffset;
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
    }

    public void setShowLogo(boolean showLogo) {
        this.showLogo = showLogo;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    /**
     * Clears only the outline color. The drawable, logo and mask keep being drawn.
     */
    private Runnable fadeRunnable = new Runnable() {
        @Override
        public void run() {
            setDrawingColor(Color.TRANSPARENT);
            invalidate();
        }
    };
}
