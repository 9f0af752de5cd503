/*
 * Dims the whole overlay with a background color and cuts an oval window through it, outlined by a
 * white dashed stroke. Each draw fills the canvas, clears the oval from ImageEncoder's medium rect
 * with a CLEAR transfer mode, then dashes its border. The order matters, since a dash drawn before
 * the clear would be erased. ovalRect is public, and AnimatedFaceOverlay draws around it.
 */
package com.rallaren.cameralibrary.facedetection

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import androidx.core.content.ContextCompat
import camera.ColorRes
import camera.DimenRes
import com.rallaren.cameralibrary.GraphicOverlay
import app.image.ImageEncoder

open class FaceOverlay(overlay: GraphicOverlay) : GraphicOverlay.Graphic(overlay) {
	private val dashedPaint: Paint
	private val backgroundPaint: Paint
	private val clearPaint: Paint
	private val cornerPaint: Paint
	private val cornerRadius: Float
	private val highlightPaint: Paint
	val ovalRect: RectF

	override fun draw(canvas: Canvas) {
		canvas.drawRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), backgroundPaint)

		clearPaint.style = Paint.Style.FILL
		canvas.drawOval(ImageEncoder.getMediumRect(overlay), clearPaint)

		// The stroke pass also clears the band outside the oval edge. With an 8 px width, the fill
		// clears only inside the oval, and the stroke clears 4 px beyond it. The dash gaps then
		// show the cleared area rather than the background.
		clearPaint.style = Paint.Style.STROKE
		canvas.drawOval(ImageEncoder.getMediumRect(overlay), clearPaint)

		canvas.drawOval(ImageEncoder.getMediumRect(overlay), dashedPaint)
	}

	init {
		dashedPaint = Paint()
		dashedPaint.color = ContextCompat.getColor(context, android.R.color.white)
		dashedPaint.style = Paint.Style.STROKE
		dashedPaint.strokeWidth =
			context.getResources().getDimensionPixelOffset(DimenRes.ovalStrokeWidth).toFloat()
		// Dashes are 50 px on and 20 px off, starting at the path's beginning.
		dashedPaint.pathEffect = DashPathEffect(floatArrayOf(50f, 20f), 0f)
		backgroundPaint = Paint()
		backgroundPaint.color =
			ContextCompat.getColor(context, ColorRes.overlayBackground)
		clearPaint = Paint()
		clearPaint.setStrokeWidth(dashedPaint.getStrokeWidth())
		clearPaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.CLEAR))
		cornerRadius =
			context.getResources().getDimensionPixelOffset(DimenRes.cornerRadius).toFloat()
		cornerPaint = Paint()
		cornerPaint.setColor(Color.WHITE)
		cornerPaint.setStyle(Paint.Style.STROKE)
		cornerPaint.setStrokeWidth(dashedPaint.getStrokeWidth())
		cornerPaint.setPathEffect(CornerPathEffect(cornerRadius))
		// ovalRect comes from getLargeRect, while draw uses getMediumRect.
		ovalRect = ImageEncoder.getLargeRect(overlay)

		highlightPaint = Paint()
		highlightPaint.setColor(
			ContextCompat.getColor(
				context,
				ColorRes.highlight
			)
		)
	}
}
