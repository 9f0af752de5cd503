/*
 * Robolectric tests of the renewal screen opened for local licence 7. A MockWebServer dispatcher
 * serves the validity and office catalogues, a price for one exact path, the renewal and the
 * mobile payment, and records every request so tests can read paths and JSON bodies. setUp puts
 * the licence into the repository LicenseService holds, found by reflection. launch(paid = true)
 * passes a payment already made (module missing, validity 2, payment record 15), which leads
 * straight to sending the renewal. launch(paid = false) passes none, and the test goes through
 * openPayment() and fillCard() into the payment fragment. paymentAnswer is a field, so a test can
 * swap in an accepted payment before launching.
 */
package mx.com.rallaren.selsator.ui.updatelicense

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.license2.LicenseEntity
import app.license3.LicenseRepository
import app.license3.LicenseService
import app.util.AppUtils
import cn.pedant.SweetAlert.SweetAlertDialog
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import mx.com.rallaren.selsator.jal.R
import mx.com.rallaren.selsator.ui.payment.PaymentFragment
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import selsator.api.RetrofitClient
import testutil.idleMainUntil
import java.util.Calendar
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Renewal from UpdateLicenseActivity's launch against a local server: the paid-module path that
 * stores the renewal, and the unpaid path through the payment dialog.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateLicenseFlowTest {
    private val server = MockWebServer()
    /**
     * Thread-safe list, because the dispatcher adds on the server's thread while the test reads on
     * its own.
     */
    private val requests = CopyOnWriteArrayList<RecordedRequest>()
    /**
     * Default GeneraPagoMovil answer: an error with code 5 and its message. The accepted-payment
     * test replaces it before launch.
     */
    private var paymentAnswer = """{"respuesta":{"error":true,"mensaje":"El pago no fue realizado","codigoError":5},
        "referencia":"ana@correo.mx","pago":{"lineaCaptura":"2012345000001","folioPago":1}}"""

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                val path = request.path!!
                // Catalogues match any path containing their name and 20. The price matches only
                // the exact ending 20/4/2/2, and any other path gets a 404.
                val body = when {
                    path.contains("ObtieneVigencias/20") -> """{"respuesta":{"error":false},"vigencia":[
                        {"idVigencia":1,"descripcion":"1 AÑO"},{"idVigencia":2,"descripcion":"2 AÑOS"}]}"""
                    path.contains("ObtieneModulos/20") -> """{"respuesta":{"error":false},"modulos":[
                        {"idModulo":1,"descripcion":"MODULO CENTRO"},{"idModulo":2,"descripcion":"MODULO NORTE"}]}"""
                    // The price 1220.0 is what etCosto must show after the validity pick;
                    // openPayment waits for it in formatted form.
                    path.endsWith("ObtieneCosto/20/4/2/2") -> """{"respuesta":{"error":false},
                        "costoLicencia":{"costo":1220.0,"descuento":10.0,"porcentaje":true}}"""
                    path.endsWith("RenuevaLicencia") -> """{"respuesta":{"error":false,"mensaje":"Renovacion registrada"},
                        "datosRenovacion":{"idTramite":1}}"""
                    path.endsWith("GeneraPagoMovil") -> paymentAnswer
                    else -> return MockResponse().setResponseCode(404)
                }
                return MockResponse().setBody(body)
            }
        }
        server.start()
        RetrofitClient.serverUrl = server.url("/").toString()
        // LicenseService keeps the repository it made first in this test process: the licence goes
        // to the store the screen reads.
        val licences = ReflectionHelpers.getStaticField<LicenseRepository>(LicenseService::class.java, "repository")
        // idPersona 31 reappears in the renewal body, and idLicense 7 is the idelicense extra that
        // launch() passes.
        licences.insertLicense(LicenseEntity(licenseNumber = "A1234567", licenseTypeId = 2, idPersona = 31, idLicense = 7))
        // The store writes on the database executor without waiting.
        idleMainUntil { licences.findLicense(7) != null }
    }

    @After
    fun tearDown() {
        // Turns charge authorization off after each test, so a true set by one test is not left
        // for the next. The unpaid-card test relies on it being off.
        ua.b_2.authorizeCharges(false)
        RetrofitClient.serverUrl = null
        server.shutdown()
    }

    /**
     * The explicit class name gives the intent the component the activity is built from. paid adds
     * the extras of a payment already registered.
     */
    private fun launch(paid: Boolean): FragmentActivity {
        val intent = Intent(Intent.ACTION_MAIN).putExtra("idelicense", 7)
        if (paid) intent.putExtra("missingmodule", true).putExtra("idVigencia", 2).putExtra("idRegistroPago", 15)
        intent.setClassName("mx.com.rallaren.selsator.jal", UpdateLicenseActivity::class.java.name)
        return Robolectric.buildActivity(UpdateLicenseActivity::class.java, intent).setup().get()
    }

    /**
     * Waits until the adapter has a row at position, then opens the dropdown and clicks that row
     * of the popup list. This runs the view's item-click handling as a tap would. Idling
     * afterwards delivers what the click posted.
     */
    private fun pick(view: AutoCompleteTextView, position: Int) {
        idleMainUntil { view.adapter != null && view.adapter.count > position }
        view.showDropDown()
        // A tap on the dropdown's row, as the user makes it.
        val list = ReflectionHelpers.getField<ListPopupWindow>(view, "mPopup").listView!!
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The cast fails the test if the latest dialog is not a SweetAlertDialog.
     */
    private fun latestDialog(): SweetAlertDialog = ShadowDialog.getLatestDialog() as SweetAlertDialog

    /**
     * readUtf8 consumes the recorded body's buffer, so each request's body can be parsed only
     * once.
     */
    private fun body(request: RecordedRequest): JsonObject = JsonParser.parseString(request.body.readUtf8()).asJsonObject

    /**
     * The payment UI is a PaymentFragment among the nav host's child fragments. The method waits
     * until it has a view, then returns that view.
     */
    private fun paymentDialog(activity: FragmentActivity): View {
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        idleMainUntil { navHost.childFragmentManager.fragments.any { it is PaymentFragment && it.view != null } }
        return navHost.childFragmentManager.fragments.first { it is PaymentFragment }.requireView()
    }

    /**
     * Fills every card field and the email, taps pay, and idles the main looper once. Checks done
     * on the main thread have then shown their dialog by the time this returns.
     */
    private fun fillCard(view: View, number: String, expiry: String) {
        view.findViewById<TextView>(R.id.etCardNumber).text = number
        view.findViewById<TextView>(R.id.etCardHolderName).text = "ANA LOPEZ"
        view.findViewById<TextView>(R.id.etCardExpirationDate).text = expiry
        view.findViewById<TextView>(R.id.etCardCvv).text = "123"
        view.findViewById<TextView>(R.id.etEmail).text = "ana@correo.mx"
        view.findViewById<View>(R.id.btnRealizarPago).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Gives (year + 1) % 100 as two digits, so a year ending in 08 gives 09.
     */
    private fun nextYear(): String = "%02d".format((Calendar.getInstance().get(Calendar.YEAR) + 1) % 100)

    /** Opens the payment dialog the way a user does: validity (its price shows), office, confirm. */
    private fun openPayment(activity: FragmentActivity): View {
        // Picking the second validity triggers the price request. The check below shows it went to
        // the exact priced path.
        pick(activity.findViewById(R.id.spVigencia), 1)
        idleMainUntil { activity.findViewById<TextView>(R.id.etCosto).text.toString() == AppUtils.formatCurrency(1220.0) }
        assertEquals("/multi/appmov/api/Catalogos/ObtieneCosto/20/4/2/2", requests.last().path)
        // Picks the second office, idModulo 2. The next button then opens a confirmation dialog,
        // and its confirm button opens the payment fragment.
        pick(activity.findViewById(R.id.spModulos), 1)
        activity.findViewById<View>(R.id.btnsiguiente).performClick()
        latestDialog().getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick()
        return paymentDialog(activity)
    }

    @Test
    fun paidModuleRenewalIsStoredWithTheChosenOfficeAndEmail() {
        val activity = launch(paid = true)
        // The office list comes from the server after launch, so this waits until it has been
        // requested.
        idleMainUntil { requests.any { it.path!!.contains("ObtieneModulos") } }
        pick(activity.findViewById(R.id.spModulos), 1)
        activity.findViewById<TextView>(R.id.etEmail).text = "ana@correo.mx"
        // With the payment extras present, next sends RenuevaLicencia directly, with no payment
        // dialog.
        activity.findViewById<View>(R.id.btnsiguiente).performClick()

        idleMainUntil { requests.any { it.path!!.endsWith("RenuevaLicencia") } }
        val renewal = body(requests.first { it.path!!.endsWith("RenuevaLicencia") })
        // idElicencia, idVigencia and IdRegistroPago come from the launch extras, and idModulo
        // from the office pick. idPersona comes from the stored licence, and idMovimiento is 4 in
        // every body checked here.
        assertEquals(7, renewal["idElicencia"].asInt)
        assertEquals(2, renewal["idModulo"].asInt)
        assertEquals(15, renewal["IdRegistroPago"].asInt)
        assertEquals(2, renewal["idVigencia"].asInt)
        assertEquals(4, renewal["idMovimiento"].asInt)
        assertEquals(31, renewal["idPersona"].asInt)
        assertEquals("ana@correo.mx", renewal["Email"].asString)
        idleMainUntil { latestDialog().titleText == activity.getString(R.string.str_update_license_success_title) }
    }

    @Test
    fun unpaidRenewalWithAValidCardEndsInTheUnpaidAnswer() {
        val activity = launch(paid = false)
        val payment = openPayment(activity)
        // The count taken before paying shows afterwards that the refused charge made no server
        // call.
        val before = requests.size
        // Same digits as the number accepted in other tests, here grouped with spaces.
        fillCard(payment, "4111 1111 1111 1111", "12/" + nextYear())
        // With charges not authorized, the payment fails without a request. The message is the
        // payment failure text followed by the not-authorized reason.
        assertEquals("El pago no fue realizado: el cargo no fue autorizado", latestDialog().contentText)
        assertEquals(before, requests.size)
    }

    @Test
    fun authorizedCardIsRegisteredWithTheServerWhichAnswersUnpaid() {
        // With charges authorized, the card reaches the server, whose default answer is the unpaid
        // error.
        ua.b_2.authorizeCharges(true)
        val activity = launch(paid = false)
        val payment = openPayment(activity)
        fillCard(payment, "4111111111111111", "12/" + nextYear())
        idleMainUntil { requests.any { it.path!!.endsWith("GeneraPagoMovil") } }
        val request = body(requests.first { it.path!!.endsWith("GeneraPagoMovil") })
        assertEquals(7, request["idElicencia"].asInt)
        assertEquals(4, request["idMovimiento"].asInt)
        assertEquals(2, request["idVigencia"].asInt)
        assertEquals(2, request["idDocumento"].asInt)
        assertEquals("ana@correo.mx", request["email"].asString)
        // The server's mensaje becomes the dialog content unchanged.
        idleMainUntil { latestDialog().contentText == "El pago no fue realizado" }
    }

    @Test
    fun paymentAcceptedByTheServerIsConfirmedAsARenewalWithItsFolio() {
        ua.b_2.authorizeCharges(true)
        // An accepted answer with folio 9, which must reach the renewal as IdRegistroPago.
        paymentAnswer = """{"respuesta":{"error":false,"mensaje":"Pago realizado"},"referencia":"ana@correo.mx",
            "pago":{"lineaCaptura":"2012345000009","folioPago":9}}"""
        val activity = launch(paid = false)
        fillCard(openPayment(activity), "4111111111111111", "12/" + nextYear())
        // After the accepted payment the pay-success dialog shows, and next then sends the
        // renewal.
        idleMainUntil { latestDialog().titleText == activity.getString(R.string.str_update_license_success_pay_title) }
        activity.findViewById<View>(R.id.btnsiguiente).performClick()

        idleMainUntil { requests.any { it.path!!.endsWith("RenuevaLicencia") } }
        val renewal = body(requests.first { it.path!!.endsWith("RenuevaLicencia") })
        assertEquals(9, renewal["IdRegistroPago"].asInt)
        assertEquals(2, renewal["idModulo"].asInt)
        assertEquals(2, renewal["idVigencia"].asInt)
        assertEquals("ana@correo.mx", renewal["Email"].asString)
        idleMainUntil { latestDialog().titleText == activity.getString(R.string.str_update_license_success_title) }
    }

    @Test
    fun invalidCardNumberOrPastExpiryIsRefusedBeforeAnyCall() {
        ua.b_2.authorizeCharges(true)
        val activity = launch(paid = false)
        val payment = openPayment(activity)
        val before = requests.size
        // Only the last digit differs from the accepted number.
        fillCard(payment, "4111111111111112", "12/" + nextYear())
        assertEquals("No se pudo realizar el pago, intente nuevamente.", latestDialog().contentText)
        latestDialog().dismiss()
        // A valid number with an expiry already past.
        fillCard(payment, "4111111111111111", "01/20")
        assertEquals("No se pudo realizar el pago, intente nuevamente.", latestDialog().contentText)
        // Sleeps and idles so a late background call would reach the server before the count is
        // compared.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before, requests.size)
    }
}
