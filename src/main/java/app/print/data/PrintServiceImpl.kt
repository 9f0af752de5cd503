/*
 * Requests a letter screen for printing: sendRequest serializes the LetterScreenRequest with Gson
 * and posts it through generateLetterScreen on a new thread. It delivers the result through
 * PrintCallback on the main thread.
 */
package app.print.data

import app.api.models.LetterScreenRequest
import com.google.gson.Gson
import selsator.api.LicenseApi
import selsator.api.RetrofitClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Implementa el servicio de impresion.
 */
class PrintServiceImpl : PrintService {

    override fun sendRequest(request: LetterScreenRequest, listener: PrintService.PrintListener) {

        // This address differs from the one the license services set on the same shared
        // RetrofitClient, so it must be set again before every create.
        RetrofitClient.setBaseUrl("https://printing.backend.example/objetosImpresionApi/")

        val letterClient = RetrofitClient.create(LicenseApi::class.java)

        val gsonRequest = Gson().toJson(request)
        val body = RequestBody.create("application/json".toMediaType(), gsonRequest)

        letterClient.generateLetterScreen(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe (PrintCallback(listener))
    }


}
