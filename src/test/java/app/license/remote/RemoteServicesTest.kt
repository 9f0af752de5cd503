package app.license.remote

import app.api.models.AppointmentRequest
import app.api.models.AppointmentResponse
import app.api.models.DataLicenseResponse
import app.api.models.LetterScreenRequest
import app.api.models.LetterScreenResponse
import app.api.models.PhoneVerificationResponse
import app.api.models.ValidateLicenseRequest
import app.api.models.ValidateLicenseResponse
import app.api.models.ValidationResponse
import app.print.data.PrintService
import app.print.data.PrintServiceImpl
import models.LicenseValidationResponse
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import selsator.api.RetrofitClient
import testutil.idleMainUntil

/**
 * Each remote service, through the app's own classes, against a local HTTP server: the request it
 * sends, the answer it parses, and a failing answer reaching the listener's onError.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteServicesTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        RetrofitClient.serverUrl = server.url("/").toString()
    }

    @After
    fun tearDown() {
        RetrofitClient.serverUrl = null
        server.shutdown()
    }

    private fun ok(json: String) = server.enqueue(MockResponse().setBody(json))
    private fun fail() = server.enqueue(MockResponse().setResponseCode(500))

    /** Calls [call] with a success and an error callback and returns what arrived. */
    private fun <T> await(call: ((T) -> Unit, (Throwable) -> Unit) -> Unit): Any {
        var result: Any? = null
        call({ result = it }, { result = it })
        idleMainUntil { result != null }
        return result!!
    }

    @Test
    fun appointmentIsPostedAndItsFolioParsed() {
        ok("""{"folioCita":{"folioCita":"CITA-1"},"respuesta":{"error":false,"mensaje":"OK"}}""")
        val request = AppointmentRequest(email = "ana@correo.example", idOffice = 2, appointmentDate = "2027-01-06T11:00")
        val answer = await<AppointmentResponse> { s, e ->
            DataServiceImpl().sendRequest(request, object : DataService.DataListener {
                override fun onSuccess(response: AppointmentResponse) = s(response)
                override fun onError(e: Throwable) = e(e)
            })
        } as AppointmentResponse
        val sent = server.takeRequest()
        assertEquals("/multi/appmov/api/FlujoLicencia/NuevaCita", sent.path)
        val body = sent.body.readUtf8()
        assertTrue(body, body.contains("\"email\":\"ana@correo.example\"") && body.contains("\"idModulo\":2"))
        assertFalse(answer.response!!.isError)

        fail()
        assertTrue(await<AppointmentResponse> { s, e ->
            DataServiceImpl().sendRequest(request, object : DataService.DataListener {
                override fun onSuccess(response: AppointmentResponse) = s(response)
                override fun onError(e: Throwable) = e(e)
            })
        } is Throwable)
    }

    @Test
    fun licenceIsValidatedAndPersonDataFetched() {
        ok("""{"validaLicencia":{"idTelefono":7,"idElicencia":42},"respuesta":{"error":false}}""")
        val request = ValidateLicenseRequest(licenseNumber = "OA0123456", name = "LUIS")
        val answer = await<ValidateLicenseResponse> { s, e ->
            LicenseRepositoryImpl().registerUser(request, object : LicenseRepository.UserDetailListener {
                override fun onUserDetail(response: ValidateLicenseResponse) = s(response)
                override fun onError(e: Throwable) = e(e)
            })
        } as ValidateLicenseResponse
        val sent = server.takeRequest()
        assertEquals("/multi/appmov/api/Elicencia/ValidaLicencia", sent.path)
        assertTrue(sent.body.readUtf8().contains("\"numeroLicencia\":\"OA0123456\""))
        assertEquals(42, answer.eLicense!!.idElicense)

        fail()
        val failure = await<DataLicenseResponse> { s, e ->
            LicenseRepositoryImpl().fetchLicenseInfo(42, 7, object : LicenseRepository.LicenseDetailListener {
                override fun onLicenseDetail(response: DataLicenseResponse) = s(response)
                override fun onError(e: Throwable) = e(e)
            })
        }
        assertEquals("/multi/appmov/api/Elicencia/ObtieneDatosPersona/42/7", server.takeRequest().path)
        assertTrue(failure is Throwable)
    }

    @Test
    fun renewalIsValidatedByLicenceAndRfc() {
        ok("""{"resultado":{"esValida":true,"datosLicencia":"OA0123456"},"respuesta":{"error":false}}""")
        val listener = { s: (LicenseValidationResponse) -> Unit, e: (Throwable) -> Unit ->
            object : LicenseService.RfcLookupListener {
                override fun onRfcResponse(response: LicenseValidationResponse) = s(response)
                override fun onError(e: Throwable) = e(e)
            }
        }
        val answer = await<LicenseValidationResponse> { s, e ->
            LicenseServiceImpl().queryByLicenseAndRfc("OA0123456", "GAHL850312", listener(s, e))
        } as LicenseValidationResponse
        assertEquals("/multi/appmov/api/FlujoLicencia/ValidaRenovacion/20/OA0123456/GAHL850312", server.takeRequest().path)
        assertTrue(answer.result.isValid)

        fail()
        assertTrue(await<LicenseValidationResponse> { s, e ->
            LicenseServiceImpl().queryByLicenseAndRfc("OA0123456", "X", listener(s, e))
        } is Throwable)
    }

    @Test
    fun otpIsSentAndVerified() {
        ok("""{"respuesta":{"error":false,"mensaje":"Codigo enviado"}}""")
        val sent = await<PhoneVerificationResponse> { s, e ->
            PhoneRepositoryImpl().requestOtp(1, 2, "9515551234", object : OtpService.OtpSentListener {
                override fun onOtpSent(response: PhoneVerificationResponse) = s(response)
                override fun onError(e: Throwable) = e(e)
            })
        } as PhoneVerificationResponse
        assertEquals("/multi/appmov/api/Verificacion/EnviaSMS/1/2/9515551234", server.takeRequest().path)
        assertEquals("Codigo enviado", sent.response!!.message)

        fail()
        val failure = await<PhoneVerificationResponse> { s, e ->
            PhoneRepositoryImpl().verifyOtp(1, "123456", object : OtpService.OtpVerifiedListener {
                override fun onOtpVerified(response: PhoneVerificationResponse) = s(response)
                override fun onError(e: Throwable) = e(e)
            })
        }
        assertEquals("/multi/appmov/api/Verificacion/VerificaSMS/1/123456", server.takeRequest().path)
        assertTrue(failure is Throwable)
    }

    @Test
    fun mobilePaymentIsRequested() {
        ok("""{"respuesta":{"error":true,"mensaje":"No pagado","codigoError":5},"referencia":"REF-1","pago":{"folioPago":1001}}""")
        val request = AppointmentRequest(email = "maria@correo.example", idValidity = 3)
        val listener = { s: (ValidationResponse) -> Unit, e: (Throwable) -> Unit ->
            object : ValidationService.ValidationListener {
                override fun onValidated(response: ValidationResponse) = s(response)
                override fun onError(e: Throwable) = e(e)
            }
        }
        val answer = await<ValidationResponse> { s, e -> ValidationServiceImpl().validateRequest(request, listener(s, e)) } as ValidationResponse
        val sent = server.takeRequest()
        assertEquals("/multi/appmov/api/Pagos/GeneraPagoMovil", sent.path)
        assertTrue(sent.body.readUtf8().contains("\"idVigencia\":3"))
        assertEquals("REF-1", answer.reference)
        assertEquals(1001, answer.payment!!.folio)

        fail()
        assertTrue(await<ValidationResponse> { s, e -> ValidationServiceImpl().validateRequest(request, listener(s, e)) } is Throwable)
    }

    @Test
    fun letterScreenIsRequestedFromThePrintingService() {
        ok("""{"esError":false,"imagen":"aW1n","msg":"OK"}""")
        val listener = { s: (LetterScreenResponse) -> Unit, e: (Throwable) -> Unit ->
            object : PrintService.PrintListener {
                override fun onSuccess(response: LetterScreenResponse) = s(response)
                override fun onError(e: Throwable) = e(e)
            }
        }
        val request = LetterScreenRequest(nombre = "LUIS GARCIA", curp = "GAHL850312HOCRRS09")
        val answer = await<LetterScreenResponse> { s, e -> PrintServiceImpl().sendRequest(request, listener(s, e)) } as LetterScreenResponse
        val sent = server.takeRequest()
        assertEquals("/objetosImpresionApi/api/TextImage/GeneraLetterscreen", sent.path)
        assertTrue(sent.body.readUtf8().contains("\"nombre\":\"LUIS GARCIA\""))
        assertEquals("aW1n", answer.imagen)

        fail()
        assertTrue(await<LetterScreenResponse> { s, e -> PrintServiceImpl().sendRequest(request, listener(s, e)) } is Throwable)
    }
}
