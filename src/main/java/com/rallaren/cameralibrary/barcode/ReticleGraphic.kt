/*
 * Paints the scan frame: the whole canvas is dimmed, a rounded-rectangle window is punched out in
 * the middle, and a dashed white border is drawn around it. The rectangle, corner radius and
 * cornerPaint are exposed so subclasses can draw on the same outline.
 */
package com.rallaren.cameralibrary.barcode

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.core.content.ContextCompat
import app.image.ImageEncoder
import camera.ColorRes
import camera.DimenRes
import com.rallaren.cameralibrary.GraphicOverlay

abstract class ReticleGraphic(overlay: GraphicOverlay) : GraphicOverlay.Graphic(overlay) {
  val reticleRect = ImageEncoder.getSmallRect(overlay)
  val cornerRadius = context.resources.getDimensionPixelOffset(DimenRes
                                  .reticleCornerRadius).toFloat()
  private val backgroundPaint = Paint().apply {
    color = ContextCompat.getColor(context, ColorRes.reticleBackground)
  }
  
  private val dashPaint = Paint().apply {
    color = ContextCompat.getColor(context, android.R.color.white)
    style = Paint.Style.STROKE
    strokeWidth = context.resources.getDimensionPixelOffset(DimenRes.reticleStrokeWidth).toFloat()
    pathEffect = DashPathEffect(floatArrayOf(50.0f, 20.0f), 0f)
  }
  
  /**
   * CLEAR mode erases the pixels it touches to transparent instead of painting a color.
   */
  private val clearPaint = Paint().apply {
    strokeWidth = dashPaint.strokeWidth
    xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
  }
  
  val cornerPaint = Paint().apply {
    color = Color.WHITE
    style = Paint.Style.STROKE
    strokeWidth = dashPaint.strokeWidth
    pathEffect = CornerPathEffect(cornerRadius)
  }
  
  override fun draw(canvas: Canvas) {
    //draw (gray out) background surface
    canvas.drawRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), backgroundPaint)
    
    //clear scan area
    clearPaint.style = Paint.Style.FILL
    // The clear fill must come after the background fill, or the dimming would cover the window.
    canvas.drawRoundRect(reticleRect, cornerRadius, cornerRadius, clearPaint)
    
    //draw Reticle Edge
    clearPaint.style = Paint.Style.STROKE
    // Clearing along the stroke too removes the dimming under the border's width, so the gaps
    // between dashes show through instead of gray.
    canvas.drawRoundRect(reticleRect, cornerRadius, cornerRadius, clearPaint)
    canvas.drawRoundRect(reticleRect, cornerRadius, cornerRadius, dashPaint)
  }
}
