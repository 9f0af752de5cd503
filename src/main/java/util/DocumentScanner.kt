package util

import android.graphics.Bitmap
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import callbacks.CropCallback
import com.ralnevio.documentreader.api.DocumentReader
import reader.params.CameraParams
import java.nio.ByteBuffer

/**
 * Starts the document reader on a photo of the ID taken with the device camera; the reader's
 * result, or its error, reaches the callback given to [scan].
 */
class DocumentScanner {

    /** The screen that scans: it lends the scanner its camera launcher. */
    interface ScanListener : ActivityResultCaller

    private var camera: ActivityResultLauncher<Void?>? = null
    private var callback: CropCallback? = null

    /** Must run before the screen starts, as every activity result registration. */
    fun attach(listener: ScanListener) {
        camera = listener.registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { photo ->
            // A cancelled photo gives no image and no scan.
            if (photo != null) read(photo)
        }
    }

    /**
     * The callback is kept until the photo returns. Scanning before attach launches nothing and
     * never calls back.
     */
    fun scan(callback: CropCallback) {
        this.callback = callback
        camera?.launch(null)
    }

    private fun read(photo: Bitmap) {
        val reader = DocumentReader.getInstance()
        // Every photo starts a fresh reader session.
        reader.startNewSession()
        // The buffer is sized to byteCount, so copyPixelsToBuffer fills it exactly with the
        // bitmap's raw pixels in its own format.
        val pixels = ByteBuffer.allocate(photo.byteCount)
        photo.copyPixelsToBuffer(pixels)
        reader.processBytes(pixels.array(), CameraParams(photo.width, photo.height, 0), callback)
    }
}
