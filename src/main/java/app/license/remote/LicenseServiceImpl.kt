/*
 * Implements LicenseService by sending each request through a LicenseApi created from
 * RetrofitClient's builder. The network work runs on RxJava's io scheduler, and results arrive on
 * the Android main thread. Every method follows the same path: set the base URL, create the API,
 * call one endpoint, then subscribe an anonymous Observer. That Observer forwards onNext to the
 * listener's response method and onError to listener.onError. The Disposable passed to onSubscribe
 * is not kept, so nothing here can cancel a request once it has started.
 */
package app.license.remote

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import models.PaymentResponse
import models.LicenseValidationResponse
import app.api.models.UpdateLicenseRequest
import app.api.models.UpdateLicenseResponse
import com.google.gson.Gson
import selsator.api.LicenseApi
import selsator.api.RetrofitClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

class LicenseServiceImpl : LicenseService {

    override fun queryByLicenseAndRfc(
        licenseNumber: String,
        rfc: String,
        listener: LicenseService.RfcLookupListener
    ) {
        // The base URL is set on the builder right before create in every method, so the API made
        // here does not depend on what the builder held from an earlier call.
        val client = RetrofitClient.builder
        client.setBaseUrl("https://api1.service-host.example/multi/appmov/")
        // subscribeOn(io) runs the HTTP call off the main thread. observeOn(mainThread) makes both
        // listener callbacks run on the main thread, where UI code may handle them.
        client.create(LicenseApi::class.java)
            .validateRenewal(
                idProyecto = 20,
                numeroLicencia = licenseNumber,
                rfc = rfc
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<LicenseValidationResponse> {

                override fun onSubscribe(d: Disposable) {}

                override fun onNext(response: LicenseValidationResponse) {
                    listener.onRfcResponse(response)
                }

                override fun onError(e: Throwable) {
                    listener.onError(e)
                }

                // Completion is ignored: if the stream ends without emitting an item, neither
                // listener method is called.
                override fun onComplete() {}
            })
    }

    override fun submitRequest(
        request: UpdateLicenseRequest,
        listener: LicenseService.RequestListener
    ) {
        val client = RetrofitClient.builder
        client.setBaseUrl("https://api1.service-host.example/multi/appmov/")
        // The request is serialized to JSON by a new Gson instance and sent as an application/json
        // body, so the fields sent follow Gson's default mapping of UpdateLicenseRequest.
        client.create(LicenseApi::class.java)

            .renewLicense(
                RequestBody.create(
                    "application/json".toMediaType(),
                    Gson()
                        .toJson(request)
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<UpdateLicenseResponse> {

                override fun onSubscribe(d: Disposable) {}

                override fun onNext(response: UpdateLicenseResponse) {
                    listener.onRequestResponse(response)
                }

                override fun onError(e: Throwable) {
                    listener.onError(e)
                }

                override fun onComplete() {}
            })
    }

    override fun queryByLicense(
        licenseNumber: String,
        listener: LicenseService.LicenseQueryListener
    ) {
        val client = RetrofitClient.builder
        client.setBaseUrl("https://api1.service-host.example/multi/appmov/")
        client.create(LicenseApi::class.java)
            .validatePayment(
                idProyecto = 20,
                numeroLicencia = licenseNumber
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<PaymentResponse> {

                override fun onSubscribe(d: Disposable) {}

                override fun onNext(response: PaymentResponse) {
                    listener.onLicenseResponse(response)
                }

                override fun onError(e: Throwable) {
                    listener.onError(e)
                }

                override fun onComplete() {}
            })
    }
}
