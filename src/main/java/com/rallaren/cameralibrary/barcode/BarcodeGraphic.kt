package com.rallaren.cameralibrary.barcode

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import com.google.mlkit.vision.barcode.Barcode
import com.rallaren.cameralibrary.GraphicOverlay

//Holds the processed barcode's bounding box translated to overlay coordinates
class BarcodeGraphic(overlay: GraphicOverlay, private val barcode: Barcode, private val imageRect: Rect) : GraphicOverlay.Graphic(overlay) {
    /**
     * Height is passed before width, the reverse of the Rect's order. The box is computed once at
     * construction and never updated.
     */
    private var boxRect = translateRect(imageRect.height(), imageRect.width(), barcode.boundingBox)

    fun getBoxRect(): RectF {
        return boxRect
    }

    /**
     * Exists only to carry getBoxRect, so nothing is drawn.
     */
    override fun draw(canvas: Canvas) {
        // Don't draw the actual barcode bounding box
    }
}
