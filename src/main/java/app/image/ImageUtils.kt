/*
 * Turns a three-plane CameraX YUV frame into an upright Bitmap. toBitmap copies size and rotation
 * into FrameMetadata, and toNv21Buffer packs the planes into one NV21 array. When isNv21Layout
 * finds the chroma planes already interleaved, it bulk-copies them; otherwise copyPlane walks each
 * plane by its strides. yuvToBitmap JPEG-encodes that array through YuvImage, decodes it, and
 * rotates the result with rotateAndFlip. Conversion failures inside yuvToBitmap yield null.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.media.Image
import androidx.camera.core.ImageProxy
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/**
 * Utility class for manipulating images.
 */
object ImageUtils {
    /**
     * Moves V's position forward one byte and U's limit back one byte so both remaining ranges
     * cover the same bytes when the planes overlap. For 640x480 the expected remaining count is
     * 153600 - 2 = 153598.
     */
    private fun isNv21Layout(planes: Array<Image.Plane>, width: Int, height: Int): Boolean {
        val uBuffer = planes[1].buffer
        val vBuffer = planes[2].buffer
        val vPos = vBuffer.position()
        val uLim = uBuffer.limit()
        vBuffer.position(vPos + 1)
        uBuffer.limit(uLim - 1)
        // The planes are interleaved when the V buffer, shifted by one byte, holds the same bytes as the U buffer.
        val isNv21 = (vBuffer.remaining() == width * height * 2 / 4 - 2 && vBuffer.compareTo(uBuffer) == 0)
        // Restore buffer states.
        vBuffer.position(vPos)
        // Restoring position and limit keeps the later reads in toNv21Buffer starting from the
        // original state.
        uBuffer.limit(uLim)
        return isNv21
    }

    private fun rotateAndFlip(
        source: Bitmap,
        rotationDegrees: Int,
        horizontalFlip: Boolean,
        verticalFlip: Boolean
    ): Bitmap {
        val matrix = Matrix()
        // Rotation is applied before the flip scaling.
        matrix.postRotate(rotationDegrees.toFloat())
        matrix.postScale(if (horizontalFlip) -1f else 1f, if (verticalFlip) -1f else 1f)
        val rotatedBitmap =
            Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)

        // createBitmap can return the source itself; recycling only a distinct result keeps the
        // returned bitmap usable.
        if (rotatedBitmap != source) {
            source.recycle()
        }
        return rotatedBitmap
    }

    /** Converts image bytes from an input plane to an output buffer.  */
    private fun copyPlane(
        plane: Image.Plane,
        width: Int,
        height: Int,
        output: ByteArray,
        offset: Int,
        pixelStride: Int
    ) {
        var offsetLocal = offset
        plane.buffer.rewind()
        // Number of rows backed by the buffer, rounded up.
        val maxPixels = plane.buffer.limit() + plane.rowStride - 1
        val numRow = maxPixels / plane.rowStride
        if (numRow == 0) {
            return
        }
        // For a chroma plane of a 640x480 frame with 240 rows, 480 / 240 = 2, so 640 / 2 = 320
        // columns.
        val numCol = width / (height / numRow)
        var j = 0
        var rowOffset = 0
        while (j < numRow) {
            val length: Int = numCol
            var k = 0
            var colOffset = rowOffset
            while (k < length) {
                // Reads with the plane's own pixelStride and writes with the caller's stride, so
                // stride 2 interleaves V and U.
                val value = plane.buffer[colOffset]
                output[offsetLocal] = value
                offsetLocal += pixelStride
                colOffset += plane.pixelStride
                k++
            }
            rowOffset += plane.rowStride
            j++
        }
    }

    private fun toNv21Buffer(planes: Array<Image.Plane>, width: Int, height: Int): ByteBuffer {
        val ySize = width * height
        val uvSize = width * height / 4
        // For 640x480: 307200 Y bytes plus 2 x 76800 chroma bytes gives 460800.
        val nv21 = ByteArray(ySize + uvSize * 2)
        if (isNv21Layout(planes, width, height)) {
            // The planes already interleave V and U as NV21: copy Y, the first V byte, then the rest from the U plane.
            val yBuffer = planes[0].buffer // Y
            yBuffer[nv21, 0, ySize]
            val vBuffer = planes[2].buffer // v
            val uBuffer = planes[1].buffer // u
            vBuffer[nv21, ySize, 1]
            // The U buffer supplies the remaining interleaved bytes, 153599 for 640x480, filling
            // the array to its end.
            uBuffer[nv21, ySize + 1, ySize * 2 / 4 - 1]
        } else {
            copyPlane(planes[0], width, height, nv21, 0, 1) // Y
            // U starts one byte after V so the chroma bytes run V, U, V, U as NV21 requires.
            copyPlane(planes[1], width, height, nv21, ySize + 1, 2) // U
            copyPlane(planes[2], width, height, nv21, ySize, 2) // V
        }
        return ByteBuffer.wrap(nv21)
    }

    fun toBitmap(image: ImageProxy): Bitmap? {
        val frameMetadata = FrameMetadata()
        frameMetadata.width = image.width
        frameMetadata.height = image.height
        frameMetadata.rotationDegrees = image.imageInfo.rotationDegrees
        // The !! throws if no Image backs the proxy, and this happens outside yuvToBitmap's catch.
        val planes = image.image!!.planes
        val bitmap =
            yuvToBitmap(toNv21Buffer(planes, image.width, image.height), frameMetadata)
        return bitmap
    }

    fun yuvToBitmap(data: ByteBuffer, metadata: FrameMetadata): Bitmap? {
        // Rewinding makes the copy start at index 0 regardless of the buffer's prior position.
        data.rewind()
        val imageInBuffer = ByteArray(data.limit())
        data[imageInBuffer, 0, imageInBuffer.size]
        try {
            val image =
                YuvImage(imageInBuffer, ImageFormat.NV21, metadata.width, metadata.height, null)
            val stream = ByteArrayOutputStream()
            // JPEG at quality 80 over the full frame, decoded back into a Bitmap.
            image.compressToJpeg(Rect(0, 0, metadata.width, metadata.height), 80, stream)
            val bmp = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size())
            stream.close()
            return rotateAndFlip(
                bmp,
                metadata.rotationDegrees,  /* horizontalFlip= */false,  /* verticalFlip= */
                false
            )
        } catch (ignored: Exception) {

            /* Cannot create a valid YUV image from the input. */
        }
        // Reached only when the conversion threw.
        return null
    }
}
