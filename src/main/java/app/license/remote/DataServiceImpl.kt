/*
 * Sends an appointment request: sendRequest serializes the AppointmentRequest to JSON with a plain
 * Gson, posts it through createAppointment on a LicenseApi client, and delivers the outcome to the
 * listener through DataCallback on the main thread.
 */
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
 * Implementa el servicio que envia la solicitud de cita.
 */
class DataServiceImpl : DataService {

    override fun sendRequest(request: AppointmentRequest, listener: DataService.DataListener) {
        // The base address is set right before create because RetrofitClient is shared and
        // PrintServiceImpl points it at another server.
        RetrofitClient.setBaseUrl("https://api.backend.example/multi/appmov/")

        val validationClient = RetrofitClient.create(LicenseApi::class.java)
        val gsonRequest = Gson().toJson(request)
        val body = RequestBody.create("application/json".toMediaType(), gsonRequest)

        validationClient
            .createAppointment(body)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe (DataCallback(listener))
    }
}
