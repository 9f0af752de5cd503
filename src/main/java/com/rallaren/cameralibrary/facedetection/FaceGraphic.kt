/*
 * Holds one ML Kit face mapped into overlay coordinates and draws it as a white box, white dots on
 * the face outline, and several contours, each stroked in its own color. The box is computed once
 * in init from the frame's crop rect. FaceAnalyzer can therefore read faceBox for its bounds test
 * without drawing.
 */
package com.rallaren.cameralibrary.facedetection

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import com.rallaren.cameralibrary.GraphicOverlay
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceContour

class FaceGraphic(overlay: GraphicOverlay,
									private val face: Face,
									private val imageRect: Rect) : GraphicOverlay.Graphic(overlay) {

	companion object

	private val fillPaint: Paint
	private val textPaint: Paint
	private val boxPaint: Paint
	/**
	 * Assigned in init, so it is set before any caller can read it.
	 */
	lateinit var faceBox: RectF
		private set

	private fun drawContour(canvas: Canvas, facePosition: Int, selectedColor: Int) {
		val contour = face.getContour(facePosition)
		val path = Path()

		// A missing contour leaves the path empty. The first point both starts the path and adds a
		// zero-length line. The path is left open, so its last point is not joined back to the
		// first.
		contour?.points?.onEachIndexed { index, point ->
			if (index == 0) {
				path.moveTo(translateX(point.x), translateY(point.y))
			}
			path.lineTo(translateX(point.x), translateY(point.y))
		}

		val paint = Paint()
		paint.setColor(selectedColor)
		paint.style = Paint.Style.STROKE
		paint.strokeWidth = 5f
		canvas.drawPath(path, paint)
	}

	override fun draw(canvas: Canvas) {

		val rect = faceBox
		canvas.drawRect(rect, boxPaint)

		// getContour may return null for a face without contours, and this loop then draws no
		// points, as drawContour does.
		for (point in face.getContour(FaceContour.FACE)?.points.orEmpty()) {
			canvas.drawCircle(translateX(point.x), translateY(point.y), 4f, fillPaint);
		}


		// Contours are passed as ML Kit contour constants or bare numbers, each with its own
		// color; GREEN and CYAN are each used twice.
		drawContour(
			canvas, FaceContour.FACE,
			android.graphics.Color.BLUE
		);
		drawContour(
			canvas, 2,
			android.graphics.Color.RED
		);
		drawContour(
			canvas, 6,
			android.graphics.Color.BLACK
		);
		drawContour(
			canvas, 3,
			android.graphics.Color.CYAN
		);
		drawContour(
			canvas, 7,
			android.graphics.Color.DKGRAY
		);
		drawContour(
			canvas, 5,
			android.graphics.Color.GRAY
		);
		drawContour(
			canvas, 4,
			android.graphics.Color.GREEN
		);
		drawContour(
			canvas, 13,
			Color.LTGRAY
		);
		drawContour(
			canvas, 12,
			Color.MAGENTA
		);
		drawContour(
			canvas, 11,
			android.graphics.Color.WHITE
		);
		drawContour(
			canvas, 10,
			android.graphics.Color.YELLOW
		);
		drawContour(
			canvas, 9,
			android.graphics.Color.GREEN
		);
		drawContour(
			canvas, 8,
			android.graphics.Color.CYAN
		);
	}

	init {
		fillPaint = Paint()
		fillPaint.color = Color.WHITE

		textPaint = Paint()
		textPaint.color = Color.WHITE
		textPaint.textSize = 30.0f

		boxPaint = Paint()
		boxPaint.color = Color.WHITE
		boxPaint.style = Paint.Style.STROKE
		boxPaint.strokeWidth = 5.0f

		// faceBox is derived by calculateRect from the crop rect's height and width and the face's
		// bounding box.
		faceBox = calculateRect(imageRect.height(), imageRect.width(), face.boundingBox)
	}

}
