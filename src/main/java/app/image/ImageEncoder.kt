/*
 * Encodes a bitmap as Base64 text and computes guide rectangles centred on a GraphicOverlay. The
 * encoder compresses to JPEG first and then Base64-encodes the bytes. Each rectangle's size is a
 * fixed percentage of the overlay's current width and height, so a zero-sized overlay yields an
 * empty rectangle at the origin. A separate check reports whether an active network is connected.
 * The methods share no state.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.net.ConnectivityManager
import android.util.Base64
import com.rallaren.cameralibrary.GraphicOverlay
import java.io.ByteArrayOutputStream

object ImageEncoder {
    fun encodeToBase64(bitmap: Bitmap): String {
        val stream = ByteArrayOutputStream()
        // Quality 80 of 100; Base64.DEFAULT wraps the output text with line breaks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)
        return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
    }

    fun getSmallRect(graphicOverlay: GraphicOverlay): RectF {
        val width = graphicOverlay.width.toFloat()
        val height = graphicOverlay.height.toFloat()
        val centerX = width / 2f
        val centerY = height / 2f
        // Half the box width, e.g. overlay width 1000 gives 300, so the box spans x 200..800.
        val rectWidth = 60 * width / 100f / 2f
        val rectHeight = 30 * height / 100f / 2f
        return RectF(centerX - rectWidth, centerY - rectHeight, centerX + rectWidth, centerY + rectHeight)
    }

    fun getLargeRect(graphicOverlay: GraphicOverlay): RectF {
        val width = graphicOverlay.width.toFloat()
        val height = graphicOverlay.height.toFloat()
        val centerX = width / 2f
        // Centred at one third of the height, e.g. height 1500 gives centerY 500, half-height 375,
        // so top 125 and bottom 875.
        val centerY = height / 3f
        val rectWidth = 90 * width / 100f / 2f
        val rectHeight = 50 * height / 100f / 2f
        return RectF(centerX - rectWidth, centerY - rectHeight, centerX + rectWidth, centerY + rectHeight)
    }

    fun getMediumRect(graphicOverlay: GraphicOverlay): RectF {
        val width = graphicOverlay.width.toFloat()
        val height = graphicOverlay.height.toFloat()
        val centerX = width / 2f
        val centerY = height / 3f
        // 65% of width and 40% of height, centred at one third of the height like getLargeRect.
        val rectWidth = 65 * width / 100f / 2f
        val rectHeight = 40 * height / 100f / 2f
        return RectF(centerX - rectWidth, centerY - rectHeight, centerX + rectWidth, centerY + rectHeight)
    }

    fun isNetworkConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null network info means there is no active network, which counts as disconnected.
        val info = cm.activeNetworkInfo
        return info != null && info.isConnected
    }
}
