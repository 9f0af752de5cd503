package com.rallaren.cameralibrary

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.max

/**
 * A view drawn over the camera preview. It draws each added graphic; a graphic maps boxes found in
 * an analysed frame to this view's coordinates, the way the preview fills and centres the frame.
 */
class GraphicOverlay(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val lock = Any()
    private val graphics = ArrayList<Graphic>()

    abstract class Graphic(protected val overlay: GraphicOverlay) {

        val context: Context
            get() = overlay.context

        private var scale = 1f
        private var offsetX = 0f
        private var offsetY = 0f

        abstract fun draw(canvas: Canvas)

        // The height comes first, then the width.
        fun translateRect(height: Int, width: Int, rect: Rect): RectF = calculateRect(height, width, rect)

        /**
         * Maps [box], given upright in a frame of [width] x [height] (the analysed crop rect, which
         * may still be in sensor orientation), to view coordinates. The frame is scaled to fill
         * the view and centred, as the preview shows it.
         */
        fun calculateRect(height: Int, width: Int, box: Rect): RectF {
            // A frame whose orientation differs from the view's is shown rotated.
            val sameOrientation = (overlay.width < overlay.height) == (width < height)
            // Width and height are swapped when the orientations differ, so a 640x480 frame shown
            // on a portrait view is treated as 480x640.
            val imageWidth = (if (sameOrientation) width else height).toFloat()
            val imageHeight = (if (sameOrientation) height else width).toFloat()
            // The larger factor makes the frame fill the view and overflow on one axis. For a
            // 1080x1920 view and a 480x640 frame, scale = max(2.25, 3.0) = 3.0. The image becomes
            // 1440x1920, offsetX = (1080 - 1440) / 2 = -180 and offsetY = 0.
            scale = max(overlay.width / imageWidth, overlay.height / imageHeight)
            offsetX = (overlay.width - imageWidth * scale) / 2f
            offsetY = (overlay.height - imageHeight * scale) / 2f
            return RectF(
                translateX(box.left.toFloat()), translateY(box.top.toFloat()),
                translateX(box.right.toFloat()), translateY(box.bottom.toFloat())
            )
        }

        // Uses the scale and offsets of the last calculateRect call; before any call, this is the
        // identity mapping.
        fun translateX(x: Float): Float = x * scale + offsetX

        fun translateY(y: Float): Float = y * scale + offsetY
    }

    fun clear() {
        synchronized(lock) { graphics.clear() }
        postInvalidate()
    }

    fun add(graphic: Graphic) {
        // add does not redraw; the graphic appears at the next draw.
        synchronized(lock) { graphics.add(graphic) }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Drawing holds the lock, so add or clear from another thread cannot change the list
        // during iteration.
        synchronized(lock) {
            graphics.forEach { it.draw(canvas) }
        }
    }
}
