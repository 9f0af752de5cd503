/*
 * Drives the new-licence appointment flow through each screen against a MockWebServer that answers
 * fixed JSON for each catalogue path and 404 for any other. start saves the state and ID-step
 * settings through ConfigManager and then opens the activity. chooseLicence and fillPersonalData
 * fill in the first screens with pick, which imitates a dropdown choice, and with direct text and
 * clicks. waitFor moves the main looper on while background work runs. Tests check the navigation
 * destination, the request the view model builds (confirmation), the paths and body the server
 * recorded, and the dialogs shown.
 */
package mx.com.rallaren.selsator.ui.appointment

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.license2.ConfigEntity
import app.license3.ConfigManager
import cn.pedant.SweetAlert.SweetAlertDialog
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonParser
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import mx.com.rallaren.selsator.jal.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import selsator.api.RetrofitClient
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/** The new-licence appointment flow, step by step, against a local server. */
@RunWith(RobolectricTestRunner::class)
class AppointmentActivityTest {
    private val server = MockWebServer()
    /**
     * Copy-on-write because the server records requests on its own threads while the test thread
     * reads them.
     */
    private val requests = CopyOnWriteArrayList<RecordedRequest>()
    /**
     * The first weekday after today, e.g. Friday gives the next Monday; it is both the booked day
     * in the schedule answer and the day the date test picks.
     */
    private val day = generateSequence(LocalDate.now().plusDays(1)) { it.plusDays(1) }
        .first { it.dayOfWeek != DayOfWeek.SATURDAY && it.dayOfWeek != DayOfWeek.SUNDAY }
    private lateinit var activity: AppointmentActivity

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                // Strips the API prefix, so "/multi/appmov/api/Catalogos/ObtieneModulos/20" looks
                // up "Catalogos/ObtieneModulos/20".
                val body = answer(request.path!!.substringAfter("/multi/appmov/api/"))
                    ?: return MockResponse().setResponseCode(404)
                return MockResponse().setHeader("Content-Type", "application/json").setBody(body)
            }
        }
        server.start()
        RetrofitClient.serverUrl = server.url("/").toString()
    }

    @After
    fun tearDown() {
        RetrofitClient.serverUrl = null
        server.shutdown()
    }

    /**
     * Paths must match in full, ids included: suburbs are answered only for town 2 (SANTA LUCIA),
     * so picking CENTRO loads none, and only one type, validity and module combination gets a
     * price or a schedule.
     */
    private fun answer(path: String): String? = when (path) {
        "Catalogos/ObtieneTipoLicencias/20" ->
            """{"tipoLicencias":[{"idTipoLicencia":1,"descripcion":"AUTOMOVILISTA"},{"idTipoLicencia":2,"descripcion":"CHOFER"}],$OK}"""
        "Catalogos/ObtieneVigencias/20" -> """{"vigencia":[{"idVigencia":3,"descripcion":"3 AÑOS"}],$OK}"""
        "Catalogos/ObtieneCosto/20/1/2/3" -> """{"costoLicencia":{"costo":1830.0,"descuento":0.0,"porcentaje":false},$OK}"""
        "Catalogos/ObtieneMunicipios/20/20" ->
            """{"municipios":[{"idMunicipio":1,"descripcion":"CENTRO"},{"idMunicipio":2,"descripcion":"SANTA LUCIA"}],$OK}"""
        "Catalogos/ObtieneColonias/20/20/2" -> """{"colonias":[{"idColonia":5,"descripcion":"SAN ISIDRO"}],$OK}"""
        "Catalogos/ObtieneModulos/20" -> """{"modulos":[{"idModulo":7,"descripcion":"MODULO CENTRO"}],$OK}"""
        "Catalogos/ListadoHorarioModulo/20/7/1" -> {
            // Three half-hour slots, repeated for each of days 1 to 5.
            val hours = """{"09:00:00":"09:00:00","09:30:00":"09:30:00","10:00:00":"10:00:00"}"""
            val days = (1..5).joinToString(",") { """{"dia":$it,"horarios":$hours}""" }
            """{"horarioModulo":{"horariosDia":[$days],"fechaCita":["${day}T09:30"],"fechaFestiva":[]},$OK}"""
        }
        "FlujoLicencia/NuevaCita" ->
            """{"folioCita":{"folioCita":"CITA-7-0001"},"respuesta":{"error":false,"mensaje":"Cita agendada","codigoError":0}}"""
        else -> null
    }

    private fun saveConfig(vararg values: Pair<String, String>) {
        // Waits for the store to read empty after refresh before saving. It then waits until each
        // value reads back, so the activity sees these settings.
        ConfigManager.refresh()
        waitFor { ConfigManager.getStore.getConfigs().isEmpty() }
        ConfigManager.getStore.saveConfigs(values.map { ConfigEntity(key = it.first, value = it.second) })
        waitFor { values.all { ConfigManager.getValue(it.first) == it.second } }
    }

    private fun waitFor(condition: () -> Boolean) {
        // Real-time limit of 10 s; the loop throws IllegalStateException with "timed out" once it
        // passes.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // Advances the clock too, so that layout passes run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            // Real sleep lets network and database threads progress between looper passes.
            Thread.sleep(20)
        }
    }

    /**
     * Unchecked cast: asking for the wrong view type fails only where the result is used.
     */
    private fun <T : View> view(id: Int): T = activity.findViewById(id)

    private fun destination() = Navigation.findNavController(activity, R.id.nav_host_appointment).currentDestination?.id

    /**
     * Fails with a NullPointerException if the view model has not published a request yet.
     */
    private fun confirmation() =
        ViewModelProvider(activity).get(AppointmentViewModel::class.java).getConfirmation().value!!

    /**
     * Matches by path ending, so the API prefix need not be given.
     */
    private fun requested(path: String) = requests.any { it.path!!.endsWith(path) }

    /** Picks an item of a dropdown as its popup list does. */
    private fun pick(dropdown: AutoCompleteTextView, text: String) {
        val adapter = dropdown.adapter
        // Throws NoSuchElementException if no item shows this text.
        val index = (0 until adapter.count).first { adapter.getItem(it).toString() == text }
        // A ListView only gives the click listener an AdapterView parent holding the same adapter.
        val list = ListView(activity).apply { this.adapter = adapter }
        // Sets the text without filtering, as a popup choice does, then calls the item listener
        // directly.
        dropdown.setText(text, false)
        dropdown.onItemClickListener.onItemClick(list, adapter.getView(index, null, list), index, adapter.getItemId(index))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun start(idStep: Boolean = false) {
        // "1" in OPC_LIC_ACTIVA adds the ID-scan screen after the licence screen; the settings
        // must be saved before the activity is built.
        saveConfig("ID_ESTADO" to "20", "OPC_LIC_ACTIVA" to if (idStep) "1" else "0")
        activity = Robolectric.buildActivity(AppointmentActivity::class.java).setup().get()
        // The licence-type dropdown gets its adapter only once the types catalogue has loaded.
        waitFor { view<AutoCompleteTextView>(R.id.spTipoLicencia).adapter != null }
    }

    private fun chooseLicence() {
        pick(view(R.id.spTipoLicencia), "CHOFER")
        waitFor { view<AutoCompleteTextView>(R.id.spVigencia).adapter != null }
        pick(view(R.id.spVigencia), "3 AÑOS")
        // Waits for the price from the cost answer, 1830.0 shown as "$1830.00".
        waitFor { view<TextView>(R.id.etCosto).text.toString() == "$1830.00" }
        view<TextView>(R.id.etEmail).text = "ana.lopez@correo.example"
        view<View>(R.id.btnsiguiente).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun fillPersonalData() {
        // Towns load only after the personal-data screen opens, and suburbs only after a town is
        // chosen.
        waitFor { view<AutoCompleteTextView>(R.id.spMunicipio).adapter != null }
        pick(view(R.id.spMunicipio), "SANTA LUCIA")
        waitFor { view<AutoCompleteTextView>(R.id.spColonia).adapter != null }
        pick(view(R.id.spColonia), "SAN ISIDRO")
        pick(view(R.id.spSexo), "FEMENINO")
        view<TextView>(R.id.etNombre).text = "ANA"
        view<TextView>(R.id.etApellidoP).text = "LOPEZ"
        view<TextView>(R.id.etApellidoM).text = "RUIZ"
        view<View>(R.id.etFechanacimiento).performClick()
        waitFor { ShadowDialog.getLatestDialog() is DatePickerDialog }
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Months are zero-based here, so 2 is March and the field shows "12/03/1985".
        picker.updateDate(1985, 2, 12)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { view<TextView>(R.id.etFechanacimiento).text.toString() == "12/03/1985" }
        view<TextView>(R.id.etTelefono).text = "9515550101"
        view<TextView>(R.id.etCurp).text = "LORA850312MOCPZN01"
        view<TextView>(R.id.etCp).text = "68000"
        view<TextView>(R.id.etCalle).text = "PINO"
        view<TextView>(R.id.etNumExt).text = "45"
        view<View>(R.id.btnConfirmData).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun licenceStepShowsThePriceAndCarriesTheChoicesToPersonalData() {
        start()
        chooseLicence()

        assertEquals(R.id.appointmentInfoFragment, destination())
        val request = confirmation()
        // The CHOFER type id 2 and the validity id 3 from the catalogue answers.
        assertEquals(2, request.idDocumentype)
        assertEquals(3, request.idValidity)
        assertEquals(1, request.idMovement)
        assertEquals(1830.0, request.price, 0.0)
        assertEquals("ana.lopez@correo.example", request.email)
    }

    @Test
    fun emailFieldShowsItsErrorWhenEmptyOrMalformed() {
        start()
        val email = view<TextInputLayout>(R.id.tilEmail)

        // An empty email gives the empty-field error.
        view<View>(R.id.btnsiguiente).performClick()
        assertEquals(activity.getString(R.string.str_appointment_email_error_empty), email.error)

        // A malformed address gives the format error instead, and the flow stays on the first
        // screen.
        view<TextView>(R.id.etEmail).text = "ana.lopez@"
        view<View>(R.id.btnsiguiente).performClick()
        assertEquals(activity.getString(R.string.str_appointment_email_error_format), email.error)
        assertEquals(R.id.appointmentFragment, destination())
    }

    @Test
    fun idStepShowsTheDocumentReaderLicenceError() {
        start(idStep = true)
        chooseLicence()
        assertEquals(R.id.appointmentIdFragment, destination())

        // The scan button asks for a camera capture for a result; the test answers it with a 64×40
        // bitmap under "data".
        view<View>(R.id.btnScan).performClick()
        val camera = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        val photo = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888)
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("data", photo))
        waitFor {
            // The reader's initialisation error is shown, and the flow stays on the ID screen.
            view<TextView>(R.id.tvMessageVerification).text.toString() ==
                "Initialization has not performed yet, or it passed with an error"
        }
        assertEquals(R.id.appointmentIdFragment, destination())
    }

    @Test
    fun personalDataStepLoadsTownsThenSuburbsAndCarriesTheDataToTheDate() {
        start()
        chooseLicence()
        fillPersonalData()

        // Both catalogues were requested, the suburbs with the chosen town id 2.
        assertTrue(requested("Catalogos/ObtieneMunicipios/20/20"))
        assertTrue(requested("Catalogos/ObtieneColonias/20/20/2"))
        assertEquals(R.id.appointmentDateFragment, destination())
        val request = confirmation()
        assertEquals("ANA", request.name)
        assertEquals("LOPEZ", request.lastName)
        assertEquals("RUIZ", request.middleName)
        // The same birth date as entered, now with the month as an abbreviation.
        assertEquals("12/MAR/1985", request.birthdate)
        // FEMENINO maps to gender id 2.
        assertEquals(2, request.idGender)
        // The state id comes from the ID_ESTADO setting.
        assertEquals(20, request.idState)
        assertEquals(2, request.idTown)
        assertEquals(5, request.idSuburb)
        assertEquals("68000", request.zip)
        assertEquals("45", request.streetNumber)
        assertEquals(2, request.idDocumentype)
    }

    @Test
    fun changingTheTownDropsTheSuburbOfTheEarlierTown() {
        start()
        chooseLicence()
        waitFor { view<AutoCompleteTextView>(R.id.spMunicipio).adapter != null }
        pick(view(R.id.spMunicipio), "SANTA LUCIA")
        waitFor { view<AutoCompleteTextView>(R.id.spColonia).adapter != null }
        pick(view(R.id.spColonia), "SAN ISIDRO")

        // Switching to CENTRO must record town 1 and clear the suburb to 0.
        pick(view(R.id.spMunicipio), "CENTRO")
        assertEquals(1, confirmation().idTown)
        assertEquals(0, confirmation().idSuburb)
    }

    @Test
    fun dateStepOffersOnlyFreeHoursAndTheServerStoresTheAppointment() {
        start()
        chooseLicence()
        fillPersonalData()
        waitFor { requested("Catalogos/ListadoHorarioModulo/20/7/1") }

        val calendar = view<MaterialCalendarView>(R.id.calendarView)
        // The next Saturday, or today if today is one; its tile may sit on another month page,
        // hence the optional check.
        val saturday = generateSequence(LocalDate.now()) { it.plusDays(1) }.first { it.dayOfWeek == DayOfWeek.SATURDAY }
        calendar.findViewWithTag<View>(CalendarDay.from(saturday))?.let { assertFalse(it.isEnabled) }
        // If day is not on the shown month page, e.g. today is the month's last weekday, the
        // calendar is moved on one month.
        val tile = calendar.findViewWithTag<View>(CalendarDay.from(day)) ?: run {
            (calendar.getChildAt(0) as ViewGroup).getChildAt(2).performClick() // next month
            calendar.findViewWithTag<View>(CalendarDay.from(day))
        }
        assertNotNull(tile)
        tile!!.performClick()

        val hours = view<RecyclerView>(R.id.rvHorarios)
        waitFor { hours.adapter!!.itemCount > 0 && hours.childCount > 0 }
        val shown = (0 until hours.childCount).map { hours.getChildAt(it).findViewById<TextView>(R.id.tvHora).text.toString() }
        // 09:30 is booked on day, so two of the three slots are shown.
        assertEquals(listOf("09:00", "10:00"), shown)

        // The second row, 10:00.
        hours.getChildAt(1).performClick()
        view<View>(R.id.btnConfirmCita).performClick()
        waitFor { requested("FlujoLicencia/NuevaCita") && ShadowDialog.getLatestDialog() is SweetAlertDialog &&
            (ShadowDialog.getLatestDialog() as SweetAlertDialog).alertType == SweetAlertDialog.SUCCESS_TYPE }

        // Reads the body of the recorded appointment request as JSON.
        val sent = JsonParser.parseString(requests.first { it.path!!.endsWith("NuevaCita") }.body.readUtf8()).asJsonObject
        assertEquals(7, sent["idModulo"].asInt)
        // The booked slot is the chosen day at 10:00, in the same form as the schedule answer.
        assertEquals("${day}T10:00", sent["fechaCita"].asString)
        assertEquals(20, sent["idProyecto"].asInt)
        assertEquals("ANA", sent["nombrePersona"].asString)
        assertEquals(2, sent["idDocumento"].asInt)
        val success = ShadowDialog.getLatestDialog() as SweetAlertDialog
        // The success dialog carries the folio from the server's answer.
        assertTrue(success.contentText.contains("CITA-7-0001"))
    }
}

/**
 * The success "respuesta" member appended to each catalogue answer.
 */
private const val OK = """"respuesta":{"error":false,"mensaje":"OK","codigoError":0}"""
