/*
 * Robolectric tests of the licence detail screen for local licence id 20. A MockWebServer
 * dispatcher answers the verification URL, renewal check, payment check and e-signature calls by
 * path prefix, and records each path so tests can look for calls or count them. setUp first points
 * RetrofitClient at the server and refreshes ConfigManager, then saves the QR keys. It then clears
 * the cached signature and inserts the licence, waiting on the main looper after each step. Each
 * test opens the activity through open() and checks text views, QR bitmaps decoded with zxing,
 * requests, dialogs or the started intent.
 */
package mx.com.rallaren.selsator.ui.licenses.detail

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.util.Base64
import android.widget.ImageView
import android.widget.TextView
import app.license2.ConfigEntity
import app.license2.LicenseEntity
import app.license3.ConfigManager
import app.license3.LicenseRepository
import app.license3.LicenseService
import app.license3.SignatureManager
import com.google.gson.Gson
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import mx.com.rallaren.selsator.jal.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import selsator.api.RetrofitClient
import testutil.idleMainUntil
import testutil.visibleTexts
import java.nio.ByteBuffer
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The licence detail (extra "idelicense"): its data, the QR online (server URL) and offline
 * (encrypted payload with a TOTP), the cached e-signature and a failing call.
 */
@RunWith(RobolectricTestRunner::class)
class LicenseDetailTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    /**
     * Paths seen by the dispatcher, in arrival order. The dispatcher runs on the server's thread,
     * so it appends under a lock on the list.
     */
    private val requests = mutableListOf<String>()
    /**
     * When true, the e-signature endpoint answers HTTP 500. A test must set it before open(),
     * because the dispatcher reads it on each request.
     */
    private var signatureFails = false

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                synchronized(requests) { requests += path }
                return when {
                    // Branches match by prefix and the first match wins. A request matching no
                    // branch gets a JSON error body rather than a 404.
                    path.startsWith("/multi/appmov/api/Verificacion/ObtieneUrl/") ->
                        MockResponse().setBody("""{"url":{"url":"http://127.0.0.1/verificacion/abc"},"respuesta":{"error":false}}""")
                    // The renewal and payment checks only match licence id 20 with number
                    // OA0000020, the values inserted below.
                    path.startsWith("/multi/appmov/api/FlujoLicencia/ValidaRenovacion/20/OA0000020/") ->
                        MockResponse().setBody("""{"resultado":{"esValida":true,"datosLicencia":"OA0000020"},"respuesta":{"error":false}}""")
                    path.startsWith("/multi/appmov/api/FlujoLicencia/ValidaPago/20/OA0000020") ->
                        MockResponse().setBody("""{"respuesta":{"error":false},"datosPago":{"cantidad":1,"folioPago":1001}}""")
                    path.startsWith("/multi/appmov/api/Elicencia/GetElectronicSignature") ->
                        if (signatureFails) MockResponse().setResponseCode(500)
                        else MockResponse().setBody("""{"objES":{"numLicencia":"OA0000020","firmaElectronica":"FIRMA-20"}}""")
                    else -> MockResponse().setBody("""{"esError":true,"msg":"sin imagen"}""")
                }
            }
        }
        server.start()
        // All API calls go to the mock server's root; tearDown clears this again.
        RetrofitClient.serverUrl = server.url("/").toString()
        ConfigManager.refresh()
        // Waits for the refreshed store to read empty before saving, so the saves below follow the
        // refresh instead of racing it.
        idleMainUntil { ConfigManager.getStore.getConfigs().isEmpty() }
        // These configs drive the offline QR. KEY_QR and IV_QR are the AES key and IV the offline
        // test decrypts with, KEY_TOKEN is the HMAC key of its TOTP, and URL_VERIFICACION_OFFLINE
        // is the prefix in front of the payload.
        ConfigManager.getStore.saveConfigs(listOf(
            ConfigEntity(key = "KEY_TOKEN", value = TOKEN_KEY),
            ConfigEntity(key = "IV_QR", value = IV),
            ConfigEntity(key = "KEY_QR", value = KEY),
            ConfigEntity(key = "URL_VERIFICACION_OFFLINE", value = "http://127.0.0.1/verificacion/offline?d=")))
        idleMainUntil { ConfigManager.getValue("URL_VERIFICACION_OFFLINE") != null }
        // Drops any signature cached by an earlier test, so the fetch-once test starts with an
        // empty cache.
        SignatureManager.removeSignature("OA0000020")
        // The licence data as the server sends it (personaLicencia); the enrollment sets the local ids.
        LicenseRepository().insertLicense(Gson().fromJson("""{"numeroLicencia":"OA0000020","nombrePersona":"LUIS",
            "apellidoPaterno":"GARCIA","apellidoMaterno":"HERNANDEZ","curp":"GAHL850312HOCRRS09","fechaVencimiento":"2027-05-10 00:00:00",
            "fechaExpedicion":"2023-05-10 00:00:00","fechaNacimiento":"1985-03-12 00:00:00","tipoSangre":"O+","fotoFrente":"$PHOTO"}""",
            LicenseEntity::class.java).apply { idLicense = 20; idPhone = 7; complete = 1 })
        // Waits until the licence reads back and the signature is gone before any test opens the
        // screen. idleMainUntil loops the main looper until both hold or ten seconds pass.
        idleMainUntil { LicenseService.getLicense(20) != null && SignatureManager.getSignature("OA0000020") == null }
    }

    @After
    fun tearDown() {
        RetrofitClient.serverUrl = null
        server.shutdown()
    }

    /**
     * setup() takes the activity through create, start, resume and visible with extra idelicense
     * 20. Server answers arrive later, so callers poll with idleMainUntil.
     */
    private fun open(): LicenseDetailActivity =
        Robolectric.buildActivity(LicenseDetailActivity::class.java, Intent(app, LicenseDetailActivity::class.java).putExtra("idelicense", 20))
            .setup().get()

    /**
     * Gives null until the view holds a BitmapDrawable, which lets idleMainUntil poll until the QR
     * is drawn.
     */
    private fun imageOf(detail: LicenseDetailActivity, id: Int): Bitmap? =
        (detail.findViewById<ImageView>(id).drawable as? BitmapDrawable)?.bitmap

    /**
     * Copies the ARGB pixels row by row with a stride equal to the width, then turns them into
     * luminance and a binarized bitmap for zxing. decode throws if it finds no QR code, which
     * fails the test.
     */
    private fun decodeQr(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    @Test
    fun showsTheLicenceDataAndTheServerVerificationQr() {
        val detail = open()
        assertEquals("LUIS", detail.findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals("GARCIA", detail.findViewById<TextView>(R.id.tvLastName).text.toString())
        assertEquals("HERNANDEZ", detail.findViewById<TextView>(R.id.tvMiddleName).text.toString())
        // The expiry timestamp saved in setUp is shown as day, upper-case month abbreviation and
        // year, separated by slashes.
        assertEquals("10/MAY/2027", detail.findViewById<TextView>(R.id.tvExpirationDate).text.toString())
        idleMainUntil { imageOf(detail, R.id.ivQrUrl) != null }
        assertEquals("http://127.0.0.1/verificacion/abc", decodeQr(imageOf(detail, R.id.ivQrUrl)!!))
        // Only the start of the path is checked. It must carry licence id 20 and phone id 7 from
        // setUp.
        assertTrue(requests.any { it.startsWith("/multi/appmov/api/Verificacion/ObtieneUrl/20/7/20/") })
    }

    @Test
    fun offlineQrCarriesTheEncryptedPhoneLicencePositionAndToken() {
        // With no active network, the screen builds the QR locally. Both the default-network flag
        // and the active network info are cleared.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setDefaultNetworkActive(false)
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        // The granted location permissions and the last GPS fix supply the latitude and longitude
        // the payload must carry.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locationManager.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 17.06; longitude = -96.72
        })

        val detail = open()
        idleMainUntil { imageOf(detail, R.id.ivQrUrl) != null }
        val text = decodeQr(imageOf(detail, R.id.ivQrUrl)!!)
        // The QR text is the offline prefix, then the payload, then a fixed &proyect=20 suffix.
        // The assert message shows the text on failure.
        assertTrue(text, text.startsWith("http://127.0.0.1/verificacion/offline?d=") && text.endsWith("&proyect=20"))
        val payload = text.removePrefix("http://127.0.0.1/verificacion/offline?d=").removeSuffix("&proyect=20")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // Uses AES/CBC with PKCS5 padding. KEY's 32 ASCII bytes make a 256-bit key, and IV's 16
        // bytes match the AES block size.
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(KEY.toByteArray(), "AES"), IvParameterSpec(IV.toByteArray()))
        // The payload is the Base64 ciphertext. Its plaintext is slash-separated: phone id 7,
        // licence id 20, latitude, longitude, then a TOTP.
        val fields = String(cipher.doFinal(Base64.decode(payload, Base64.DEFAULT))).split("/")
        assertEquals(listOf("7", "20", "17.06", "-96.72"), fields.take(4))
        // The code may match the current 30-second step or the previous one, since a step can roll
        // over between building the QR and this check.
        assertTrue(fields[4], fields[4] in listOf(totp(0), totp(-1)))
        // While offline, the screen makes no verification URL request.
        assertTrue(requests.none { it.contains("ObtieneUrl") })
    }

    @Test
    fun electronicSignatureIsFetchedOnceThenCached() {
        val first = open()
        idleMainUntil { imageOf(first, R.id.electronic_sign) != null }
        // The signature image is itself a QR code, whose text is the firmaElectronica value
        // served. The value is also stored under the licence number.
        assertEquals("FIRMA-20", decodeQr(imageOf(first, R.id.electronic_sign)!!))
        assertEquals("FIRMA-20", SignatureManager.getSignature("OA0000020"))

        val second = open()
        idleMainUntil { imageOf(second, R.id.electronic_sign) != null }
        // The second screen reads the cached signature, so the endpoint was hit only once across
        // both opens.
        assertEquals(1, requests.count { it.contains("GetElectronicSignature") })
    }

    @Test
    fun failingSignatureCallShowsItsError() {
        // Set before open(), so the first signature request already gets HTTP 500.
        signatureFails = true
        open()
        val message = app.getString(R.string.str_license_detail_signature_error)
        // Passes once any shown dialog has the localized signature error among the visible texts
        // of its window.
        idleMainUntil { ShadowDialog.getShownDialogs().any { message in visibleTexts(it.window!!.decorView) } }
    }

    @Test
    fun renewalChecksTheLicenceAndItsPaymentThenOpensTheRenewal() {
        // The renew option depends on the config OPC_LIC_RENOVACION. The test waits until
        // ConfigManager reports it enabled before opening the screen.
        ConfigManager.getStore.saveConfigs(listOf(ConfigEntity(key = "OPC_LIC_RENOVACION", value = "1")))
        idleMainUntil { ConfigManager.isRenewalOptionEnabled }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val detail = open()
        // Selects the renew item directly. The server then answers the renewal check as valid and
        // the payment check with folio 1001.
        detail.onOptionsItemSelected(org.robolectric.fakes.RoboMenuItem(R.id.action_renew))
        var started: android.content.Intent? = null
        // nextStartedActivity removes the intent from the shadow's queue, so the also block keeps
        // it in started.
        idleMainUntil { shadowOf(detail).nextStartedActivity?.also { started = it } != null }
        assertEquals(mx.com.rallaren.selsator.ui.updatelicense.UpdateLicenseActivity::class.java.name, started!!.component!!.className)
        assertEquals(20, started!!.getIntExtra("idelicense", 0))
        // The payment check's folio 1001 is passed on as idRegistroPago, with missingmodule set to
        // true.
        assertTrue(started!!.getBooleanExtra("missingmodule", false))
        assertEquals(1001, started!!.getIntExtra("idRegistroPago", 0))
    }

    /** RFC 6238 with HMAC-SHA1, 30-second steps and six digits, for the step [offset] from now. */
    private fun totp(offset: Long): String {
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(TOKEN_KEY.toByteArray(), "HmacSHA1")) }
        // The counter is the number of whole 30-second steps since the epoch plus offset, as eight
        // big-endian bytes. For example, at 65,000 ms the counter is 2.
        val hmac = mac.doFinal(ByteBuffer.allocate(8).putLong(System.currentTimeMillis() / 30_000 + offset).array())
        // The low four bits of the last HMAC byte pick a start from 0 to 15. In the 20-byte SHA-1
        // result, start plus 3 stays in range.
        val o = hmac.last().toInt() and 0x0f
        // Reads four bytes big-endian from that start. Masking the first with 0x7f keeps the value
        // non-negative.
        val code = ((hmac[o].toInt() and 0x7f) shl 24) or ((hmac[o + 1].toInt() and 0xff) shl 16) or
            ((hmac[o + 2].toInt() and 0xff) shl 8) or (hmac[o + 3].toInt() and 0xff)
        // Keeps the last six decimal digits and pads on the left with zeros, so 12345 becomes
        // 012345.
        return (code % 1_000_000).toString().padStart(6, '0')
    }

    private companion object {
        /**
         * A Base64 PNG of a new 8×8 bitmap, used as fotoFrente so the licence has a decodable
         * photo.
         */
        val PHOTO: String = java.io.ByteArrayOutputStream().also {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.let { Base64.encodeToString(it.toByteArray(), Base64.NO_WRAP) }
        /**
         * HMAC key of the TOTP, saved as KEY_TOKEN and used again by totp() to compute the
         * expected codes.
         */
        const val TOKEN_KEY = "12345678901234567890"
        const val IV = "abcdefghijklmnop"
        const val KEY = "0123456789abcdef0123456789abcdef"
    }
}
