/*
 * Declares the HTTP endpoints of a backend API as a Retrofit interface, from whose annotations
 * Retrofit builds the implementation. Each method places its arguments into a path relative to the
 * base URL as path segments, query parameters or a raw request body. Most methods return an RxJava
 * Observable under the alias ResponseSource. Two return a Call that the caller must execute or
 * enqueue, and two are suspend functions returning retrofit2.Response.
 */
package selsator.api

import kotlin.jvm.JvmSuppressWildcards
import app.api.models.GetActiveLicensesResponse
import app.api.models.AppointmentResponse
import app.api.models.CatalogAvailableHourResponse
import app.api.models.CatalogLicenseTypeResponse
import app.api.models.CatalogOfficeResponse
import app.api.models.CatalogPriceResponse
import app.api.models.CatalogSuburbResponse
import app.api.models.CatalogTownResponse
import app.api.models.CatalogValidityResponse
import app.api.models.CheckVersionResponse
import app.api.models.DataLicenseResponse
import app.api.models.ElectronicSignatureResponse
import app.api.models.LetterScreenResponse
import app.api.models.LicenseResponse
import app.api.models.OldQRResponse
import models.PaymentResponse
import app.api.models.PhoneVerificationResponse
import models.LicenseValidationResponse
import app.api.models.UpdateLicenseResponse
import app.api.models.GetUrlOnlineResponse
import app.api.models.ValidateEnrollmentResponse
import app.api.models.ValidateLicenseResponse
import app.api.models.ValidationResponse
import mx.com.rallaren.selsator.models.ConfigResponse
import mx.com.rallaren.selsator.models.Response
import okhttp3.RequestBody
import io.reactivex.Observable as ResponseSource
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Paths have no leading slash, so Retrofit resolves them against the base URL and keeps its path
 * prefix when it ends in /; the Observable returns need an RxJava call adapter registered on the
 * Retrofit instance.
 */
interface LicenseApi {

    @POST("api/FlujoLicencia/NuevaCita")
    fun createAppointment(@Body body: RequestBody): ResponseSource<AppointmentResponse>

    /**
     * Path values are percent-encoded, so a / inside numeroLicencia or rfc stays within its own
     * segment instead of adding one.
     */
    @GET("api/FlujoLicencia/ValidaRenovacion/{idProyecto}/{numeroLicencia}/{rfc}")
    fun validateRenewal(
            @Path("idProyecto") idProyecto: Int,
            @Path("numeroLicencia") numeroLicencia: String,
            @Path("rfc") rfc: String
    ): ResponseSource<LicenseValidationResponse>

    @GET("api/FlujoLicencia/ValidaPago/{idProyecto}/{numeroLicencia}")
    fun validatePayment(
            @Path("idProyecto") idProyecto: Int,
            @Path("numeroLicencia") numeroLicencia: String
    ): ResponseSource<PaymentResponse>

    @POST("api/Pagos/GeneraPagoMovil")
    fun createMobilePayment(@Body body: RequestBody): ResponseSource<ValidationResponse>

    @GET("api/Elicencia/GetElectronicSignature")
    fun getElectronicSignature(
            @Query("idProyecto") idProyecto: Int,
            @Query("licenseNumber") licenseNumber: String
    ): Call<ElectronicSignatureResponse>

    @POST("api/TextImage/GeneraLetterscreen")
    fun generateLetterScreen(@Body body: RequestBody): ResponseSource<LetterScreenResponse>

    @POST("api/Elicencia/ValidaLicencia")
    fun validateLicense(@Body body: RequestBody): ResponseSource<ValidateLicenseResponse>

    @POST("api/Elicencia/ValidaEnrolamientoLicencia")
    fun validateLicenseEnrollment(@Body body: RequestBody): ResponseSource<ValidateEnrollmentResponse>

    @POST("api/FlujoLicencia/RenuevaLicencia")
    fun renewLicense(@Body body: RequestBody): ResponseSource<UpdateLicenseResponse>

    @PUT("api/Elicencia/ActivaLicencia/{idElicencia}/{idTelefono}/{idLicencia}")
    fun activateLicense(
            @Path("idElicencia") idElicencia: Int,
            @Path("idTelefono") idTelefono: Int,
            @Path("idLicencia") idLicencia: Int
    ): ResponseSource<LicenseResponse>

    /**
     * retrofit2.Response is written out because Response here names the imported model; a non-2xx
     * status returns normally with isSuccessful false, while network failures throw from the call.
     */
    @PUT("api/Elicencia/DesactivaLicencia/{idElicencia}")
    suspend fun deactivateLicense(
            @Path("idElicencia") idElicencia: Int
    ): retrofit2.Response<Response>

    @GET("api/Catalogos/ObtieneVigencias/{idProyecto}")
    fun getValidities(@Path("idProyecto") idProyecto: Int): ResponseSource<CatalogValidityResponse>

    @GET("api/Catalogos/ObtieneModulos/{idProyecto}")
    fun getModules(@Path("idProyecto") idProyecto: Int): ResponseSource<CatalogOfficeResponse>

    /**
     * The argument named idOficina fills the {idModulo} segment, since Retrofit matches by the
     * annotation name, not the parameter name.
     */
    @GET("api/Catalogos/ListadoHorarioModulo/{idProyecto}/{idModulo}/{idMovimiento}")
    fun getModuleSchedule(
            @Path("idProyecto") idProyecto: Int,
            @Path("idModulo") idOficina: Int,
            @Path("idMovimiento") idMovimiento: Int
    ): ResponseSource<CatalogAvailableHourResponse>

    @GET("api/Elicencia/ObtieneDatosPersona/{idElicencia}/{idTelefono}")
    fun getPersonData(
            @Path("idElicencia") idElicencia: Int,
            @Path("idTelefono") idTelefono: Int
    ): ResponseSource<DataLicenseResponse>

    /**
     * With default string conversion the doubles are written with toString, so 19.5 stays 19.5 but
     * 0.0001 becomes 1.0E-4 in the path.
     */
    @GET("api/Verificacion/ObtieneUrl/{idProyecto}/{idTelefono}/{idElicencia}/{latitud}/{longitud}")
    fun getVerificationUrl(
            @Path("idProyecto") idProyecto: Int,
            @Path("idTelefono") idTelefono: Int,
            @Path("idElicencia") idElicencia: Int,
            @Path("latitud") latitud: Double,
            @Path("longitud") longitud: Double
    ): Call<GetUrlOnlineResponse>

    @GET("api/Catalogos/ObtieneCosto/{idProyecto}/{idMovimiento}/{idDocumento}/{idVigencia}")
    fun getCost(
            @Path("idProyecto") idProyecto: Int,
            @Path("idMovimiento") idMovimiento: Int,
            @Path("idDocumento") idDocumento: Int,
            @Path("idVigencia") idVigencia: Int
    ): ResponseSource<CatalogPriceResponse>

    @GET("api/Catalogos/ObtieneTipoLicencias/{idProyecto}")
    fun getLicenseTypes(@Path("idProyecto") idProyecto: Int): ResponseSource<CatalogLicenseTypeResponse>

    @GET("api/Configuracion/ValidaConfiguracion/{idProyecto}/{versionApp}")
    fun validateConfiguration(
            @Path("idProyecto") idProyecto: Int,
            @Path("versionApp") versionApp: String
    ): ResponseSource<CheckVersionResponse>

    @GET("api/Configuracion/ObtieneListadoConfiguraciones/{idProyecto}/{versionApp}")
    fun getConfigurations(
            @Path("versionApp") versionApp: String,
            @Path("idProyecto") idProyecto: Int
    ): ResponseSource<ConfigResponse>

    @GET("api/Verificacion/EnviaSMS/{idTelefono}/{idElicencia}/{numeroTelefono}")
    fun sendSms(
            @Path("idTelefono") idTelefono: Int,
            @Path("idElicencia") idElicencia: Int,
            @Path("numeroTelefono") numeroTelefono: String
    ): ResponseSource<PhoneVerificationResponse>

    @GET("api/Verificacion/EnviaEmail/{idTelefono}/{idElicencia}/{numeroTelefono}/{email}")
    fun sendEmail(
            @Path("idTelefono") idTelefono: Int,
            @Path("idElicencia") idElicencia: Int,
            @Path("numeroTelefono") numeroTelefono: String,
            @Path("email") email: String
    ): ResponseSource<PhoneVerificationResponse>

    @GET("api/Verificacion/VerificaSMS/{idTelefono}/{codigo}")
    fun verifySms(
            @Path("idTelefono") idTelefono: Int,
            @Path("codigo") codigo: String
    ): ResponseSource<PhoneVerificationResponse>

    @GET("api/Catalogos/ObtieneColonias/{idProyecto}/{idEstado}/{idMunicipio}")
    fun getColonies(
            @Path("idProyecto") idProyecto: Int,
            @Path("idEstado") idEstado: Int,
            @Path("idMunicipio") idMunicipio: Int
    ): ResponseSource<CatalogSuburbResponse>

    @GET("api/Catalogos/ObtieneMunicipios/{idProyecto}/{idEstado}")
    fun getMunicipalities(
            @Path("idProyecto") idProyecto: Int,
            @Path("idEstado") idEstado: Int
    ): ResponseSource<CatalogTownResponse>

    @GET("api/Elicencia/BuscarLicenciaCosmoID")
    @JvmSuppressWildcards
    fun searchLicenseByCosmoId(@QueryMap params: Map<String, Any>): ResponseSource<OldQRResponse>

    /**
     * Returns retrofit2.Response, so the caller checks the status and body itself; the URL order
     * is idProyecto then idTelefono, whatever the argument order.
     */
    @GET("api/Elicencia/ObtieneLicenciasActivas/{idProyecto}/{idTelefono}")
    suspend fun getActiveLicenses(
            @Path("idTelefono") idTelefono: Int,
            @Path("idProyecto") idProyecto: Int
    ): retrofit2.Response<GetActiveLicensesResponse>

}
