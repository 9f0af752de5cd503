/*
 * Drives the licence enrollment screens of EnrollmentActivity under Robolectric against a
 * MockWebServer whose replies are chosen by matching each request path against the answers map.
 * setUp points RetrofitClient at that server, grants location, reports NFC, empties the database
 * and removes the saved enrollment preferences, so each test starts on the licence data screen
 * unless enrolledUpTo seeds a saved step. Helpers read the current navigation destination and the
 * view of the fragment shown in the nav host, click and then drain the main looper, and poll with
 * await because network and database work finish off the main thread. Each test then checks the
 * requests taken from the server in arrival order, along with the screens, dialogs, preferences
 * and stored licence they lead to.
 */
package mx.com.rallaren.selsator.ui.enrollment

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.license2.ConfigEntity
import app.license2.LicenseEntity
import app.license3.ConfigStore
import app.license3.LicenseService
import app.util.PreferenceStore
import camera.CameraScanner
import cn.pedant.SweetAlert.SweetAlertDialog
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.rallaren.cameralibrary.CameraActivity
import model.FaceResponse
import mx.com.rallaren.edriverslicenselib.Iso18013License
import mx.com.rallaren.edriverslicenselib.datagroups.Dg1
import mx.com.rallaren.selsator.db.MovilidadDataBase
import mx.com.rallaren.selsator.jal.R
import mx.com.rallaren.selsator.ui.HomeActivity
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
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * The enrollment flow from EnrollmentActivity against a scripted backend: QR or chip capture and
 * registration, face check, phone entry, SMS code and activation, resuming and the re-enrollment
 * question.
 */
@RunWith(RobolectricTestRunner::class)
class EnrollmentFlowTest {

    /**
     * Stored as KEY_DECODE_QR by scanQr and used by qr to encrypt, so a QR built with this key
     * decrypts in the app; passing qr another 24-character key yields a link the app cannot
     * decrypt.
     */
    private val key = "Mx4Tq8Wn2Lr6Ys0Vb3Kd7Jh1"
    private val server = MockWebServer()
    /**
     * Insertion-ordered, and the dispatcher takes the first entry whose key is a substring of the
     * path, so a key contained in another endpoint's path answers that endpoint too if it was put
     * earlier; paths matching no key get a 404.
     */
    private val answers = LinkedHashMap<String, String>()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The dispatcher runs on the server's own thread and only reads answers, which each test
        // fills before it starts the activity.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val answer = answers.entries.firstOrNull { request.path!!.contains(it.key) }
                return if (answer == null) MockResponse().setResponseCode(404) else MockResponse().setBody(answer.value)
            }
        }
        server.start()
        // The base URL ends in a slash; tearDown sets it back to null and stops the server so no
        // test reaches another test's server.
        RetrofitClient.serverUrl = server.url("/").toString()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        val db = MovilidadDataBase.getInstance(app)!!
        // The clear runs on the database executor and get() blocks until it is done, so no row
        // from an earlier test is left when the activity starts.
        MovilidadDataBase.getExecutor().submit { db.clearAllTables() }.get()
        // These three keys hold a saved enrollment; with them gone, start() opens no resume
        // dialog.
        listOf("step", "idelicense", "numlicense").forEach { PreferenceStore.remove(it) }
    }

    @After
    fun tearDown() {
        RetrofitClient.serverUrl = null
        server.shutdown()
    }

    /**
     * The extra JSON is placed before "respuesta", so it must end with a comma:
     * ok("\"esActiva\":false,") gives {"esActiva":false,"respuesta":{"error":false,...}}.
     */
    private fun ok(extra: String = "") = """{$extra"respuesta":{"error":false,"mensaje":"OK","codigoError":0}}"""

    /**
     * Polls for up to 10 s. Each pass sleeps 10 ms of real time so background threads can
     * progress, then advances the paused main looper by 10 ms so posted callbacks run. A condition
     * that is already true returns at once, and a missed deadline fails with the given text.
     */
    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
    }

    /**
     * Each call consumes the next recorded request in arrival order, so tests call it in the order
     * the app sends them; after 5 s it returns null and the !! fails the test.
     */
    private fun request(): RecordedRequest = server.takeRequest(5, TimeUnit.SECONDS)!!

    private fun start(): Activity = Robolectric.buildActivity(EnrollmentActivity::class.java).setup().get()

    private fun destination(activity: Activity) = Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination!!.id

    /**
     * The nav host's primary navigation fragment is the destination on screen; requireView throws
     * if its view does not exist yet.
     */
    private fun screen(activity: Activity): View =
        (activity as EnrollmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!.requireView()

    private fun text(activity: Activity, id: Int) = screen(activity).findViewById<TextView>(id).text.toString()

    /**
     * Idling after the click runs whatever the click posted, so the next assertion sees its
     * effect.
     */
    private fun click(activity: Activity, id: Int) {
        screen(activity).findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The cast throws when the latest dialog is of another type, which is why await conditions
     * check the type first.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as SweetAlertDialog

    /** The QR printed on the licence: the "u" parameter is 3DES (KEY_DECODE_QR) of its data. */
    private fun qr(key: String): String {
        // ECB with PKCS5 padding; the ciphertext is standard Base64 with padding and goes into the
        // u parameter unescaped, next to the id parameter that the app later sends as idSolicitud.
        val cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(), "DESede"))
        val data = cipher.doFinal("numeroLicencia=OA0123456&nombre=LUIS+GARCIA+HERNANDEZ&fechaNacimiento=12%2f03%2f1985".toByteArray())
        return "https://consulta.example/consulta?id=9001&u=" + java.util.Base64.getEncoder().encodeToString(data)
    }

    private fun scanQr(activity: Activity, code: String) {
        // The key is saved first and awaited because it is read back through the store. The
        // barcode is then handed to CameraScanner directly, as the camera would hand it over.
        ConfigStore().saveConfigs(listOf(ConfigEntity(0, "KEY_DECODE_QR", key, "1")))
        await("the key stored") { ConfigStore().getConfig("KEY_DECODE_QR") != null }
        click(activity, R.id.btnQr)
        assertEquals(CameraActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        CameraScanner.onBarcodeResult(code)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun photo(): String {
        val out = ByteArrayOutputStream()
        // An 8×8 blank bitmap as PNG; NO_WRAP keeps line breaks out of the Base64, which is
        // embedded in JSON strings.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }

    /** A licence registered on the phone (idElicencia 7, idTelefono 1) and the saved step. */
    private fun enrolledUpTo(step: Int) {
        // The ids used here (idElicencia 7, idTelefono 1, idPersona 501) are the ones later
        // expected in request paths such as ActivaLicencia/7/1/501. The step chooses the resumed
        // screen: 2 opens the face step and 3 opens phone entry.
        MovilidadDataBase.getInstance(app)!!.getLicenseDao().insertLicense(
            LicenseEntity(idOLicencia = 101, licenseNumber = "OA0123456", fullName = "LUIS GARCIA HERNANDEZ",
                photo = photo(), idPersona = 501, idLicense = 7, idPhone = 1)
        )
        PreferenceStore.putInt("idelicense", 7)
        PreferenceStore.putString("numlicense", "OA0123456")
        PreferenceStore.putInt("step", step)
    }

    @Test
    fun qrCodeIsReadAndTheLicenceRegisteredBeforeTheFaceStep() {
        // With esActiva false and codigoError 0, the check lets the flow go on to registration
        // without the re-enrollment question.
        answers["ValidaEnrolamientoLicencia"] = ok(""""esActiva":false,""")
        answers["ValidaLicencia"] = ok(""""validaLicencia":{"idTelefono":1,"idElicencia":7},""")
        answers["ObtieneDatosPersona"] = ok(""""personaLicencia":{"idLicencia":101,"idPersona":501,"numeroLicencia":"OA0123456","nombreCompleto":"LUIS GARCIA HERNANDEZ","fechaNacimiento":"1985-03-12 00:00:00","fotoFrente":"${photo()}"},""")
        val activity = start()

        // All three fields are filled from the decrypted QR alone; the URL-encoded birth date is
        // shown with slashes.
        scanQr(activity, qr(key))
        assertEquals("LUIS GARCIA HERNANDEZ", text(activity, R.id.tvName))
        assertEquals("OA0123456", text(activity, R.id.tvLicenseNumber))
        assertEquals("12/03/1985", text(activity, R.id.tvBirthday))

        click(activity, R.id.btnContinuar)
        await("the face step") { destination(activity) == R.id.faceIdFragment }

        // Three requests in order: the check carrying the licence number; the registration, whose
        // body carries tipoLectura 2 and the QR's id as idSolicitud; and the person fetch, using
        // the idElicencia and idTelefono returned by ValidaLicencia.
        val check = request()
        assertTrue(check.path!!.endsWith("/multi/appmov/api/Elicencia/ValidaEnrolamientoLicencia"))
        assertTrue(check.body.readUtf8().contains("\"numeroLicencia\":\"OA0123456\""))
        val register = request().body.readUtf8()
        listOf("\"tipoLectura\":2", "\"idSolicitud\":9001", "\"nombrePersona\":\"LUIS GARCIA HERNANDEZ\"",
            "\"fechaNacimiento\":\"12/03/1985\"", "\"idProyecto\":20").forEach { assertTrue(register, register.contains(it)) }
        assertTrue(request().path!!.endsWith("/api/Elicencia/ObtieneDatosPersona/7/1"))
        assertEquals(7, PreferenceStore.getInt("idelicense"))
        assertEquals("OA0123456", PreferenceStore.getString("numlicense"))
        // The licence is stored under idElicencia 7 with the phone id from the registration
        // answer.
        val stored = LicenseService.getLicense(7)!!
        assertEquals("LUIS GARCIA HERNANDEZ", stored.fullName)
        assertEquals(1, stored.idPhone)
    }

    @Test
    fun qrThatCannotBeDecryptedIsLookedUpByItsRequestId() {
        // Only this endpoint is answered. A QR encrypted with another key makes the app fall back
        // to a lookup that sends the QR's id as a query parameter.
        answers["BuscarLicenciaCosmoID"] = ok(""""personaLicencia":{"nombreCompleto":"LUIS GARCIA HERNANDEZ","numeroLicencia":"OA0123456","fechaNacimiento":"1985-03-12 00:00:00","fechaVencimiento":"2027-05-10 00:00:00","idLicencia":101,"idSolicitud":9001},""")
        val activity = start()

        scanQr(activity, qr("OtraLlaveDeVeinticuatro!"))
        await("the lookup answer") { text(activity, R.id.tvName).isNotEmpty() }

        assertTrue(request().path!!.contains("/api/Elicencia/BuscarLicenciaCosmoID?"))
        assertEquals("OA0123456", text(activity, R.id.tvLicenseNumber))
        // The lookup answer gives the birthday with a month abbreviation; the regex accepts any
        // separators around it.
        assertTrue(text(activity, R.id.tvBirthday).matches(Regex("12\\W*MAR\\W*1985")))
    }

    @Test
    fun codeThatIsNotALicenceLinkIsReportedAsUnreadable() {
        val activity = start()

        // The inputs are plain text, text with a bare "?id", a link with no licence parameters,
        // and a real licence link with its id parameter removed. Each must show the invalid-QR
        // message and leave the licence data screen in place.
        for (code in listOf("HOLA MUNDO", "HOLA?id", "https://example.com/?utm_source=qr", qr(key).replace("id=9001&", ""))) {
            scanQr(activity, code)
            await("the error for $code") { ShadowDialog.getLatestDialog() is SweetAlertDialog && dialog().isShowing && dialog().contentText == "El código QR no es válido" }
            // Dismissing makes the next pass wait for a new dialog instead of accepting this one
            // while it still shows the same text.
            dialog().dismiss()
            assertEquals(R.id.licenseDataFragment, destination(activity))
        }
    }

    @Test
    fun chipReadingIsParsedFromTheNfcResult() {
        val activity = start()

        click(activity, R.id.btnNfc)
        // The chip is read by EnrollmentNfcActivity, started for a result; the test returns that
        // result as the licence serialized to JSON under "scanlicensedata".
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(EnrollmentNfcActivity::class.java.name, started.intent.component!!.className)
        // The name shown is nombre, a space, then apellidos, and fechaNac in yyyyMMdd form is
        // shown as dd/MM/yyyy.
        val dg1 = Dg1().apply { nombre = "JUAN CARLOS"; apellidos = "PEREZ LOPEZ"; noLicencia = "A12345678"; fechaNac = "19850312" }
        val data = Intent().putExtra("scanlicensedata", Gson().toJson(Iso18013License(dg1)))
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("JUAN CARLOS PEREZ LOPEZ", text(activity, R.id.tvName))
        assertEquals("A12345678", text(activity, R.id.tvLicenseNumber))
        assertEquals("12/03/1985", text(activity, R.id.tvBirthday))
    }

    @Test
    fun licenceActiveOnAnotherPhoneAsksBeforeReEnrolling() {
        // esActiva true with codigoError 4 makes the app ask before re-enrolling.
        answers["ValidaEnrolamientoLicencia"] = ok(""""esActiva":true,""").replace("\"codigoError\":0", "\"codigoError\":4")
        answers["ValidaLicencia"] = ok(""""validaLicencia":{"idTelefono":1,"idElicencia":7},""")
        val activity = start()
        scanQr(activity, qr(key))

        click(activity, R.id.btnContinuar)
        await("the question") { ShadowDialog.getLatestDialog() is SweetAlertDialog && dialog().alertType == SweetAlertDialog.WARNING_TYPE }
        assertEquals(app.getString(R.string.str_dialog_enroll_license_desc), dialog().contentText)
        // Only the check has been sent while the question is open; registration waits for the
        // answer.
        assertEquals(1, server.requestCount)

        dialog().getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick()
        // This consumes the check, so the next request taken is the registration sent after
        // confirming.
        request()
        assertTrue(request().path!!.endsWith("/api/Elicencia/ValidaLicencia"))
    }

    @Test
    fun faceMatchMovesOnToPhoneEntry() {
        // A saved step makes start() show a resume dialog: cancel continues at the saved screen,
        // while confirm starts over.
        enrolledUpTo(2)
        val activity = start()
        // The saved step is offered: "continuar" stays on the face step
        dialog().getButton(SweetAlertDialog.BUTTON_CANCEL).performClick()
        assertEquals(R.id.faceIdFragment, destination(activity))

        click(activity, R.id.ivFaceId)
        val camera = shadowOf(activity).nextStartedActivity
        assertEquals(CameraActivity::class.java.name, camera.component!!.className)
        // The camera is given a path ending in licencia.jpg through the ARGS extra.
        assertTrue(camera.getStringExtra("ARGS")!!.endsWith("licencia.jpg"))

        // A failed face match shows the error and stays on the face step; the retry with a match
        // moves on to phone entry.
        CameraScanner.onFaceResult(FaceResponse(false))
        await("the error") { dialog().contentText == app.getString(R.string.str_license_faceid_error) }
        assertEquals(R.id.faceIdFragment, destination(activity))

        click(activity, R.id.ivFaceId)
        CameraScanner.onFaceResult(FaceResponse(true))
        await("phone entry") { destination(activity) == R.id.sendSmsFragment }
    }

    @Test
    fun phoneEntrySendsTheCodeAndOpensTheCodeScreen() {
        answers["EnviaSMS"] = ok()
        enrolledUpTo(3)
        val activity = start()
        dialog().getButton(SweetAlertDialog.BUTTON_CANCEL).performClick()
        assertEquals(R.id.sendSmsFragment, destination(activity))

        // Eight digits are no Mexican number: refused at the field, nothing sent
        screen(activity).findViewById<EditText>(R.id.etPhoneNumber).setText("95112345")
        click(activity, R.id.btnSendNumber)
        assertEquals(app.getString(R.string.str_send_sms_phone_error), screen(activity).findViewById<TextInputLayout>(R.id.tilPhoneNumber).error)
        assertEquals(0, server.requestCount)

        screen(activity).findViewById<EditText>(R.id.etPhoneNumber).setText("9511234567")
        click(activity, R.id.btnSendNumber)
        await("the code screen") { destination(activity) == R.id.smsVerificationFragment }

        // The path carries idTelefono 1, idElicencia 7 and the number with +52 put before its ten
        // digits; the code screen shows that same number.
        assertTrue(request().path!!.endsWith("/api/Verificacion/EnviaSMS/1/7/+529511234567"))
        assertTrue(text(activity, R.id.tvDescText).endsWith("+529511234567"))
    }

    /**
     * Resumes at step 3 and navigates straight to the code screen with the phonenumber argument,
     * so no SMS request is sent first. The optional intent lets the activity start as it was
     * launched from HomeActivity.
     */
    private fun onCodeScreen(intent: Intent? = null): Activity {
        enrolledUpTo(3)
        val activity = if (intent == null) start() else Robolectric.buildActivity(EnrollmentActivity::class.java, intent).setup().get()
        dialog().getButton(SweetAlertDialog.BUTTON_CANCEL).performClick()
        Navigation.findNavController(activity, R.id.nav_host_fragment)
            .navigate(R.id.smsVerificationFragment, bundleOf("phonenumber" to "+529511234567"))
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun rightCodeActivatesTheLicenceAndReturnsOk() {
        answers["VerificaSMS"] = ok()
        answers["ActivaLicencia"] = ok()
        val activity = onCodeScreen()

        screen(activity).findViewById<EditText>(R.id.etCode).setText("123456")
        click(activity, R.id.btnSndNumber)
        await("the success screen") { destination(activity) == R.id.smsVerificationSuccessFragment }

        // The code is verified first, then activation is sent as a PUT with idElicencia,
        // idTelefono and idPersona.
        assertTrue(request().path!!.endsWith("/api/Verificacion/VerificaSMS/1/123456"))
        val activation = request()
        assertEquals("PUT", activation.method)
        assertTrue(activation.path!!.endsWith("/api/Elicencia/ActivaLicencia/7/1/501"))
        // The complete flag is set off the main thread, so it is awaited; the saved step and
        // licence id are removed once enrollment ends.
        await("the licence marked complete") { LicenseService.getLicense(7)!!.complete == 1 }
        assertTrue(!PreferenceStore.contains("step") && !PreferenceStore.contains("idelicense"))

        // Leaving the success screen finishes the activity with RESULT_OK for the caller.
        click(activity, R.id.btnNavigate)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun wrongCodeShowsItsError() {
        // An error answer: its mensaje is what the dialog shows.
        answers["VerificaSMS"] = """{"respuesta":{"error":true,"mensaje":"Codigo incorrecto","codigoError":3}}"""
        val activity = onCodeScreen()

        screen(activity).findViewById<EditText>(R.id.etCode).setText("000000")
        click(activity, R.id.btnSndNumber)
        await("the error") { dialog().contentText == "Codigo incorrecto" }

        // The flow stays on the code screen, nothing beyond VerificaSMS is sent, and the licence
        // stays incomplete.
        assertEquals(R.id.smsVerificationFragment, destination(activity))
        assertEquals(1, server.requestCount)
        assertEquals(0, LicenseService.getLicense(7)!!.complete)
    }

    @Test
    fun codeIsSentAgainByEmailOnceTheWaitIsOver() {
        answers["EnviaEmail"] = ok()
        val activity = onCodeScreen()
        // The email option stays hidden until a wait runs out; advancing the looper clock by 61 s
        // is enough to show it.
        assertEquals(View.GONE, screen(activity).findViewById<View>(R.id.btnSendCodeEmail).visibility)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        click(activity, R.id.btnSendCodeEmail)
        val emailDialog = ShadowDialog.getLatestDialog() as AlertDialog
        emailDialog.findViewById<TextInputLayout>(R.id.tilEmail)!!.editText!!.setText("luis@correo.example")
        emailDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await("the resend notice") { ShadowDialog.getLatestDialog() is SweetAlertDialog && dialog().alertType == SweetAlertDialog.SUCCESS_TYPE }

        // The email request carries idTelefono, idElicencia, the phone number and the address
        // typed in the dialog, in that order.
        assertTrue(request().path!!.endsWith("/api/Verificacion/EnviaEmail/1/7/+529511234567/luis@correo.example"))
        assertEquals(app.getString(R.string.str_license_sms_verification_resend_success), dialog().contentText)
    }

    @Test
    fun startingAgainDropsTheSavedEnrollment() {
        enrolledUpTo(3)
        val activity = start()

        // Confirming the resume dialog starts over: it returns to the licence data screen, removes
        // all three preferences and deletes the stored licence off the main thread.
        dialog().getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.licenseDataFragment, destination(activity))
        assertTrue(listOf("step", "idelicense", "numlicense").none { PreferenceStore.contains(it) })
        await("the stored licence removed") { LicenseService.getLicense(7) == null }
    }

    @Test
    fun licenceListShowsTheLicenceOnceEnrolled() {
        // HomeActivity fills its list from ObtieneLicenciasActivas; the code answers let the
        // enrollment it starts finish.
        answers["ObtieneLicenciasActivas"] = ok(""""listaLicencias":[{"idElicencia":7,"idLicencia":101,"numeroLicencia":"OA0123456","nombreCompleto":"LUIS GARCIA HERNANDEZ"}],""")
        answers["VerificaSMS"] = ok()
        answers["ActivaLicencia"] = ok()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = home.findViewById<RecyclerView>(R.id.rvLicenseList)
        // The adapter may not be set yet, so a missing adapter counts as an empty list.
        assertEquals(0, list.adapter?.itemCount ?: 0)

        home.findViewById<View>(R.id.btnAddLicense).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(home).nextStartedActivityForResult
        // The enrollment activity is built from the intent HomeActivity started, so it runs as if
        // opened from the list.
        val enrollment = onCodeScreen(started.intent)
        screen(enrollment).findViewById<EditText>(R.id.etCode).setText("123456")
        click(enrollment, R.id.btnSndNumber)
        await("the success screen") { destination(enrollment) == R.id.smsVerificationSuccessFragment }
        click(enrollment, R.id.btnNavigate)

        // Passing the enrollment's result code back to HomeActivity is what makes it load the list
        // again and show the new licence.
        shadowOf(home).receiveResult(started.intent, shadowOf(enrollment).resultCode, null)
        await("the licence in the list") { list.adapter?.itemCount == 1 }
    }
}
