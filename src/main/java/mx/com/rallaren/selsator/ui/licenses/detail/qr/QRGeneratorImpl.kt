/*
 * Builds 750 by 750 QR bitmaps. An offline code carries the phone id, license id, coordinates and
 * a fresh OTP token, joined with slashes. That string is encrypted with AesEncryptor using a key
 * and IV from ConfigManager, base64-encoded, and appended to a configured verification URL. Online
 * and signature codes encode the given string as it is. Each builder blocks its calling thread
 * with runBlocking until encoding finishes.
 */
package mx.com.rallaren.selsator.ui.licenses.detail.qr

import android.graphics.Bitmap
import app.license3.ConfigManager
import kotlinx.coroutines.runBlocking
import otp.OtpGenerator
import app.util.AppUtils
import app.util.AesEncryptor as CryptoUtils
import com.google.common.io.BaseEncoding

class QRGeneratorImpl : QRGenerator() {
    /**
     * The keys are read once at construction, and a missing config value throws there because of
     * !!.
     */
    private var tokenKey: ByteArray? = AppUtils.toUtf8Bytes(ConfigManager.getValue("KEY_TOKEN")!!)
    private var qrIv: ByteArray? = AppUtils.toUtf8Bytes(ConfigManager.getValue("IV_QR")!!)
    private var qrKey: ByteArray? = AppUtils.toUtf8Bytes(ConfigManager.getValue("KEY_QR")!!)

    private fun decodeBytes(chain: String): ByteArray = AppUtils.toUtf8Bytes(chain)

    private fun encryptData(chain: String): String =
        BaseEncoding.base64().encode(
            CryptoUtils.encrypt(
                qrIv,
                qrKey,
                decodeBytes(chain)
            )
        )

    private fun getOtpToken(): String = OtpGenerator(tokenKey!!).generate()

    /**
     * For example, phone 7, license 12, latitude 19.4 and longitude -99.1 give "7/12/19.4/-99.1/"
     * followed by the token. The token is generated on every call, so repeated codes differ.
     */
    private fun buildDataString(
        idELicense: Int,
        idPhone: Int,
        latitude: Double,
        longitude: Double
    ): String = "$idPhone/$idELicense/$latitude/$longitude/${getOtpToken()}"

    fun buildQrOffline(
        idELicense: Int,
        idPhone: Int,
        latitude: Double,
        longitude: Double,
        data: String
    ): Bitmap? {
        val host: String = ConfigManager.getValue("URL_VERIFICACION_OFFLINE")!!
        val qrData: String = buildDataString(idELicense, idPhone, latitude, longitude)
        // Verification URL, then the encrypted payload and the project id
        val sb = StringBuilder().append(host).append(encryptData(qrData)).append("&proyect=").append(20)
        return runBlocking { generateBitmapQR(sb.toString(), 750, 750) }
    }

    fun buildQrOnLine(data: String?): Bitmap? {
       return runBlocking { generateBitmapQR(data, 750, 750) }
    }

    fun getESignature(data: String?): Bitmap? {
        return runBlocking { generateBitmapQR(data, 750, 750) }
    }
}
