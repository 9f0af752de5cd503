package com.rallaren.cameralibrary

import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Upright 480 x 640 pictures for the fake camera, as luma and chroma (YCbCr) planes: a light
 * empty background, a QR code, or a drawn face whose eyes and mouth can change.
 */
class Frames private constructor() {

    val luma = ByteArray(W * H) { 200.toByte() }
    val cb = ByteArray(W * H) { 128.toByte() }
    val cr = ByteArray(W * H) { 128.toByte() }

    private fun ellipse(cx: Int, cy: Int, rx: Int, ry: Int, y: Int, u: Int, v: Int) {
        for (py in cy - ry..cy + ry) for (px in cx - rx..cx + rx) {
            val dx = (px - cx) / rx.toFloat()
            val dy = (py - cy) / ry.toFloat()
            if (dx * dx + dy * dy <= 1f) {
                luma[py * W + px] = y.toByte()
                cb[py * W + px] = u.toByte()
                cr[py * W + px] = v.toByte()
            }
        }
    }

    fun showOn(camera: FakeCamera) = camera.show(W, H, luma, cb, cr)

    companion object {
        const val W = 480
        const val H = 640

        fun empty() = Frames()

        /** A 200-pixel QR code, centred unless [top] is given. */
        fun qr(text: String, top: Int = 220) = Frames().apply {
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
            for (y in 0 until 200) for (x in 0 until 200) {
                luma[(top + y) * W + 140 + x] = (if (matrix[x, y]) 0 else 255).toByte()
            }
        }

        fun face(eyesOpen: Boolean, smiling: Boolean) = Frames().apply {
            ellipse(240, 210, 110, 140, 160, 110, 150)
            for (eyeX in listOf(195, 285)) ellipse(eyeX, 175, 16, if (eyesOpen) 12 else 2, 30, 128, 128)
            if (smiling) ellipse(240, 285, 55, 7, 40, 128, 128) else ellipse(240, 285, 25, 3, 40, 128, 128)
        }
    }
}
