/*
 * Encodes a string as a QR code bitmap with ZXing, for subclasses to call. generateBitmapQR moves
 * to Dispatchers.Default, encodes at the requested width and height with no margin, and turns the
 * bit matrix into a Bitmap through BarcodeEncoder. Each listed checked exception is printed and
 * turned into a null result, so callers must handle null instead of catching these.
 */
package mx.com.rallaren.selsator.ui.licenses.detail.qr

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

abstract class QRGenerator {
    suspend fun generateBitmapQR(
        data: String?,
        width: Int,
        height:Int
    ): Bitmap? {
        // Encoding runs on the default dispatcher rather than the caller's context.
        return withContext(Dispatchers.Default) {
            val writer = MultiFormatWriter()
            try {
                // A margin of 0 drops the quiet zone, so the code modules fill the whole requested
                // area.
                val hints = mapOf(Pair(EncodeHintType.MARGIN, 0))
                val matrix = writer.encode(
                    data,
                    BarcodeFormat.QR_CODE,
                    width, height, hints
                )
                return@withContext BarcodeEncoder().createBitmap(matrix)
            } catch (e: WriterException) {
                e.printStackTrace()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            } catch (e: InvalidKeyException) {
                e.printStackTrace()
            } catch (e: InvalidAlgorithmParameterException) {
                e.printStackTrace()
            } catch (e: NoSuchPaddingException) {
                e.printStackTrace()
            } catch (e: BadPaddingException) {
                e.printStackTrace()
            } catch (e: IllegalBlockSizeException) {
                e.printStackTrace()
            }
             // This line is reached only after one of the caught exceptions. Exceptions outside
             // these catches reach the caller unchanged.
             return@withContext null
        }
    }
}
