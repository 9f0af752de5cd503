/*
 * Launches the camera library's CameraActivity as a barcode or face scanner and routes the result
 * back to the caller's listener. The context and both listeners live in the companion, so init
 * must run before any start call, and each start call replaces the listener stored by the previous
 * call of the same kind. Results arrive through onBarcodeResult and onFaceResult, which forward
 * them to the stored listener and log them as JSON.
 */
package camera

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.rallaren.cameralibrary.CameraActivity
import com.rallaren.cameralibrary.CameraType
import com.rallaren.cameralibrary.barcode.BarcodeResultListener
import com.rallaren.cameralibrary.facedetection.VerificationResponseListener
import com.google.gson.Gson
import kotlin.jvm.JvmStatic
import logging.AppLogger
import model.FaceResponse

class CameraScanner {

    companion object{

        private lateinit var mFaceValidation: VerificationResponseListener
        private lateinit var mBarcodeScanner: BarcodeResultListener

        private lateinit var mContext: Context

        val appContext: Context
            get() = mContext

        @JvmStatic
        fun init(context: Context) {

            mContext = context
        }

        /**
         * A null result is not forwarded, but it is still logged, as the JSON text null.
         */
        fun onBarcodeResult(response: String?){

            if (response != null){
                mBarcodeScanner.onResult(response)
            }

            var gson = Gson()
            AppLogger.log(gson.toJson(response))
        }

        fun onFaceResult(response: FaceResponse){
            mFaceValidation.onResponse(response)
            var gson = Gson()
            AppLogger.log(gson.toJson(response))

        }

    }


    fun startBarcodeScanner(callBack: BarcodeResultListener){
        mBarcodeScanner = callBack

        try {

            var intent = Intent(mContext, CameraActivity::class.java)
            intent.putExtra("CAMERATYPE", CameraType.BARCODE_SCANNER.ordinal)
            mContext.startActivity(intent)

        } catch (e: Exception){

            // Launch failures are only printed, so the listener is never called.
            e.printStackTrace()
        }

    }

    fun startFaceScanner(apiKey: String,  callBack: VerificationResponseListener, imgGallery: Uri){

        mFaceValidation = callBack

        try {

            val faceIntent = Intent(mContext, CameraActivity::class.java)
            faceIntent.putExtra("CAMERATYPE", CameraType.FACE_SCANNER.ordinal)
            faceIntent.putExtra("ARGS", imgGallery.toString())
            mContext.startActivity(faceIntent)

        } catch (e: Exception){

            e.printStackTrace()
        }
    }
}
