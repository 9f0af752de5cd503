/*
 * Draws a rounded, stroked ring around the reticle rect inherited from ReticleGraphic, on top of
 * what the base graphic draws. Its opacity, stroke width and size are driven on each draw by a
 * ScanAnimator.
 */
package com.rallaren.cameralibrary.barcode

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.core.content.ContextCompat
import camera.ColorRes
import camera.DimenRes
import camera.ScanAnimator
import com.rallaren.cameralibrary.GraphicOverlay

class ReticleOverlay(overlay: GraphicOverlay,
										 private val animator: ScanAnimator) : ReticleGraphic(overlay) {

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
		// The color resource's alpha is scaled by the animator, e.g. 255 * 0.5 = 127.5, truncated
		// to 127.
		paint.alpha = (baseAlpha * animator.alpha).toInt()
		paint.strokeWidth = strokeWidthPx * animator.radius
		// An expandPx of 10 at scale 1.5 moves each side out by 15 px.
		val expand = expandPx * animator.scale
		val expandedRect = RectF(
			reticleRect.left - expand, reticleRect.top - expand,
			reticleRect.right + expand, reticleRect.bottom + expand
		)
		canvas.drawRoundRect(expandedRect, cornerRadius, cornerRadius, paint)
	}

}
