/*
 * Adds a pulsing oval on top of FaceOverlay's drawing: after the base overlay is drawn, it strokes
 * an oval around ovalRect, grown and faded by a ScanAnimator on every draw.
 */
package com.rallaren.cameralibrary.facedetection

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.core.content.ContextCompat
import camera.ColorRes
import camera.DimenRes
import camera.ScanAnimator
import com.rallaren.cameralibrary.GraphicOverlay

class AnimatedFaceOverlay(
	overlay: GraphicOverlay,
	private val animator: ScanAnimator
) : FaceOverlay(overlay) {

	private val paint = Paint()

	private val expandPx: Int
	private val strokeWidthPx: Int
	private val baseAlpha: Int

	init {
		val resources = overlay.resources
		paint.style = Paint.Style.STROKE
		paint.color = ContextCompat.getColor(context, ColorRes.reticleStroke)
		expandPx = resources.getDimensionPixelOffset(DimenRes.reticleExpand)
		strokeWidthPx = resources.getDimensionPixelOffset(DimenRes.reticleStrokeWidth)
		baseAlpha = paint.alpha
	}

	override fun draw(canvas: Canvas) {
		super.draw(canvas)
		paint.alpha = (baseAlpha * animator.alpha).toInt()
		paint.strokeWidth = strokeWidthPx * animator.radius
		// The oval grows by expand on every side, so expandPx 12 at scale 0.5 widens it by 12 px
		// in total.
		val expand = expandPx * animator.scale
		val expandedRect = RectF(
			ovalRect.left - expand,
			ovalRect.top - expand,
			ovalRect.right + expand,
			ovalRect.bottom + expand
		)
		canvas.drawOval(expandedRect, paint)
	}
}
