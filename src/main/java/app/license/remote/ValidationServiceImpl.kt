package app.license.remote

import app.api.models.AppointmentRequest
import com.google.gson.Gson
import selsator.api.LicenseApi
import selsator.api.RetrofitClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Clase que invoca al servicio web de validacion
 */
class ValidationServiceImpl : ValidationService {

    /**
     * Envia una solicitud al servicio web.
     *
     * @param request Objeto con los datos para la peticion
     * @param listener Listener invocado con la respuesta del servicio
     */
    override fun validateRequest(request: AppointmentRequest, listener: ValidationService.ValidationListener) {
        // The base URL is set on the shared client before the API is created from it.
        RetrofitClient.setBaseUrl("https://api.backend.example/multi/appmov/")

        val validationClient = RetrofitClient.create(LicenseApi::class.java)

        val gsonRequest = Gson().toJson(request)
        // Plain Gson serialization; the body is sent as JSON.
        val body = RequestBody.create("application/json".toMediaType(), gsonRequest)

        // createMobilePayment runs on a new thread and the listener is called on the UI scheduler.
        validationClient.createMobilePayment(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe (ValidationCallback(listener))
    }
}
