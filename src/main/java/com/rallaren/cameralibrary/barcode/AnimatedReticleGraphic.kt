/*
 * Draws a stroke that travels around the reticle border as a loading indicator, on top of the
 * parent's frame. The animator's current value picks a start point on the perimeter. From there, a
 * segment 30% of the perimeter long is traced clockwise, turning at corners.
 */
package com.rallaren.cameralibrary.barcode

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import com.rallaren.cameralibrary.GraphicOverlay
import kotlin.math.abs

class AnimatedReticleGraphic(overlay: GraphicOverlay, private val loadingAnimator: ValueAnimator) : ReticleGraphic(overlay) {
  
  /**
   * Corners run clockwise from top-left; edge i goes from corners[i] toward corners[i + 1] along
   * directions[i].
   */
  private val corners = arrayOf(
      PointF(reticleRect.left, reticleRect.top),
      PointF(reticleRect.right, reticleRect.top),
      PointF(reticleRect.right, reticleRect.bottom),
      PointF(reticleRect.left, reticleRect.bottom))
  
  private val directions = arrayOf(Point(1, 0), Point(0, 1), Point(-1, 0), Point(0, -1))
  
  private val currentPoint = PointF()
  
  override fun draw(canvas: Canvas) {
    super.draw(canvas)
    
    val perimeter = (reticleRect.width() + reticleRect.height()) * 2
    val path = Path()
    
    // The modulo folds an animated value of 1 back to 0. Example: a 200x100 rect has perimeter
    // 600, and a value of 0.5 gives 300. That passes edge 0 (200 long) and lands 100 down edge 1,
    // at the bottom-right corner.
    var distanceLeft = loadingAnimator.animatedValue as Float * perimeter % perimeter
    var cornerIndex = 0
    while (cornerIndex < 4) {
      val box = if (cornerIndex % 2 == 0) reticleRect.width() else reticleRect.height()
      if (distanceLeft <= box) {
        currentPoint.x = corners[cornerIndex].x + directions[cornerIndex].x * distanceLeft
        currentPoint.y = corners[cornerIndex].y + directions[cornerIndex].y * distanceLeft
        path.moveTo(currentPoint.x, currentPoint.y)
        break
      }
      distanceLeft -= box
      cornerIndex++
    }
    
    var targetLineLength = perimeter * LOADER_LINE_PERCENTAGE
    for (i in 0 until 4) {
      val index = (i + cornerIndex) % 4
      val nextIndex = (index + 1) % 4
      // Points lie on axis-aligned edges, so the summed x and y gaps give the distance to the next
      // corner.
      val line = abs(corners[nextIndex].x - currentPoint.x) + abs(corners[nextIndex].y - currentPoint.y)
      if (line >= targetLineLength) {
        path.lineTo(currentPoint.x + directions[index].x * targetLineLength,
            currentPoint.y + directions[index].y * targetLineLength)
        break
      } else {
        currentPoint.x = corners[nextIndex].x
        currentPoint.y = corners[nextIndex].y
        path.lineTo(currentPoint.x, currentPoint.y)
        targetLineLength -= line
      }
    }
    
    canvas.drawPath(path, cornerPaint)
  }

  companion object {
    private const val LOADER_LINE_PERCENTAGE = 0.3f
  }
}
