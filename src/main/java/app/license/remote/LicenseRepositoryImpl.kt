/*
 * Runs the LicenseRepository operations against the remote LicenseApi. Each method points the
 * shared RetrofitClient at the mobile-app base address, builds a LicenseApi client, sends the
 * request and hands the reply to the caller's listener on the Android main thread. Five methods do
 * this through RxJava, subscribing on a new thread and wrapping the listener in a matching
 * callback class. deleteLicense uses a coroutine instead and checks the HTTP status itself.
 */
package app.license.remote

import android.util.Log
import app.api.models.ValidateEnrollmentRequest
import app.api.models.ValidateLicenseRequest
import com.google.gson.GsonBuilder
import selsator.api.LicenseApi
import selsator.api.RetrofitClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Implementa las operaciones sobre las licencias.
 */
class LicenseRepositoryImpl : LicenseRepository {

    override fun registerUser(request: ValidateLicenseRequest, listener: LicenseRepository.UserDetailListener) {
        RetrofitClient.setBaseUrl("https://api.backend.example/multi/appmov/")
        val registerClient = RetrofitClient.create(LicenseApi::class.java)

        // Only fields marked with @Expose in the request are written to the JSON, unlike the plain
        // Gson in DataServiceImpl.
        val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
        val gsonRequest = gson.toJson(request)
        val body = RequestBody.create("application/json".toMediaType(), gsonRequest)


        // The call runs on a new thread, and observeOn moves UserDetailCallback, and with it the
        // listener, onto the main thread.
        registerClient.validateLicense(body)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe (UserDetailCallback(listener))
    }

    override fun loginUser(request: ValidateEnrollmentRequest, listener: LicenseRepository.UserResponseListener) {
        RetrofitClient.setBaseUrl("https://api.backend.example/multi/appmov/")
        val loginClient = RetrofitClient.create(LicenseApi::class.java)

        val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
        val gsonRequest = gson.toJson(request)
        val body = RequestBody.create("application/json".toMediaType(), gsonRequest)

        loginClient.validateLicenseEnrollment(body)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe (UserResponseCallback(listener))
    }

    override fun getLicenseByProject(numProyecto: Int, numLicense: String, listener: LicenseRepository.ProjectLicenseListener) {

        // No JSON body is sent here: the project number and license number go to
        // searchLicenseByCosmoId in a map keyed idProyecto and numLicencia.
        val params: MutableMap<String, Any> = HashMap()
        params["idProyecto"] = numProyecto
        params["numLicencia"] = numLicense

        RetrofitClient.setBaseUrl("https://api.backend.example/multi/appmov/")
        val licenseClient = RetrofitClient .create(LicenseApi::class.java)

        licenseClient .searchLicenseByCosmoId(params)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe (ProjectLicenseCallback(listener))
    }

    override fun checkLicense(idPhone: Int, idlicense: Int, idElicense: Int, listener: LicenseRepository.LicenseResponseListener) {
        RetrofitClient.setBaseUrl("https://api.backend.example/multi/appmov/")
        val licenseClient = RetrofitClient.create(LicenseApi::class.java)

        // activateLicense takes the ids in a different order from this method's parameters:
        // idElicense, then idPhone, then idlicense.
        licenseClient.activateLicense(idElicense, idPhone, idlicense)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe (LicenseResponseCallback(listener))
    }

    override fun fetchLicenseInfo(idElicense: Int, idPhone: Int, listener: LicenseRepository.LicenseDetailListener) {
        Log.d("yyy", idElicense.toString())
        RetrofitClient.setBaseUrl("https://api.backend.example/multi/appmov/")
        val licenseClient = RetrofitClient.create(LicenseApi::class.java)
        licenseClient.getPersonData(idElicense, idPhone)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe (LicenseDetailCallback(listener))
    }

    /**
     * Deactivates the licence on the server (DesactivaLicencia) and reports the answer on the main
     * thread.
     */
    override fun deleteLicense(idElicencia: Int, listener: LicenseRepository.DeleteLicenseCallback) {
        RetrofitClient.setBaseUrl("https://api.backend.example/multi/appmov/")
        val licenseClient = RetrofitClient.create(LicenseApi::class.java)

        // A new scope on the IO dispatcher runs the request off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            // runCatching turns a thrown exception, such as a network failure, into a failed
            // Result instead of letting it escape the coroutine.
            val result = runCatching { licenseClient.deactivateLicense(idElicencia) }
            // The switch to Dispatchers.Main puts this listener on the main thread, the same as
            // the Rx callbacks.
            withContext(Dispatchers.Main) {
                // A reply with a 2xx status passes its body to onLicenseDeleted. Any other status,
                // say 404, becomes an HttpException carrying that code and goes to onError, as
                // does a caught exception.
                result.fold(
                    { if (it.isSuccessful) listener.onLicenseDeleted(it.body()!!) else listener.onError(HttpException(it)) },
                    { listener.onError(it) }
                )
            }
        }
    }

}
