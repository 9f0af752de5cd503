/*
 * Loads the licenses stored on the device, reconciles them with the server's list of active
 * licenses, and publishes the outcome through LiveData. getLicenses reads the local repository.
 * When that list has entries, getActiveLicenses queries the server with the phone id, and on a
 * usable answer syncLicenses removes local licenses the server no longer lists before publishing
 * the stored list again. Any server error or missing body falls back to publishing the local list
 * as it was read. deleteLicense is independent of the sync and reports only through responseState.
 */
package mx.com.rallaren.selsator.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.models.ElectronicSignatureResponse
import app.api.models.OnlineLicense
import app.license2.LicenseEntity
import app.license3.LicenseRepository
import kotlinx.coroutines.launch
import mx.com.rallaren.selsator.data.ApiResult
import mx.com.rallaren.selsator.data.LicensesRepository
import mx.com.rallaren.selsator.models.Response
import mx.com.rallaren.selsator.ui.ViewState as Resource

class LicenseViewModel (
    private val oldLicenseRepository: LicenseRepository,
    private val licenseRepository: LicensesRepository
) : ViewModel() {

    /**
     * During a sync, observers first get a Failure carrying a progress message and then a Success
     * with the list.
     */
    private val licensesState = MutableLiveData<Resource<List<LicenseEntity>>>()
    private val responseState = MutableLiveData<Resource<Response>>()

    fun getResponseLiveData(): LiveData<Resource<Response>> = responseState
    fun getLicensesLiveData(): LiveData<Resource<List<LicenseEntity>>> = licensesState

    private val detailState = MutableLiveData<Resource<ElectronicSignatureResponse>>()


    /**
     * An empty local list is published at once without calling the server, because the phone id is
     * read from the first entry.
     */
    fun getLicenses() = viewModelScope.launch {
        val localLicenses = oldLicenseRepository.getLicenses()
        if(localLicenses.isNotEmpty()) {
            getActiveLicenses(localLicenses)
        } else {
            licensesState.value = Resource.Success(localLicenses)
        }
    }

    private fun deleteAllLicenses() {
        // getMaxId runs the DAO's delete of every stored license.
        oldLicenseRepository.getMaxId()
    }

    private fun deleteLicenseByNumber(licenseNumber: String) {
        // getIdByNumber runs the DAO's delete of the licenses with this number.
        oldLicenseRepository.getIdByNumber(licenseNumber)
    }

    private fun getActiveLicenses(licenses: List<LicenseEntity>) = viewModelScope.launch {
        licensesState.value = Resource.Failure("Sincronizando informaci\u00f3n")
        // Only the first entry's idPhone is used; this is reached only with a non-empty list, so
        // index 0 exists.
        val idPhone : Int = licenses[0].idPhone
        when(val request = licenseRepository.getActiveLicenses(idPhone, 20)) {
            is ApiResult.Error -> licensesState.value = Resource.Success(licenses)
            is ApiResult.Success -> {
                // A null body or a response flagged isError leaves the local list untouched and
                // publishes it as is.
                if(request.data != null) {
                    if(!request.data.response!!.isError) {
                        // syncLicenses starts its own coroutine, so this branch sets no state
                        // itself; licensesState is updated from there.
                        syncLicenses(request.data.licenses!!, licenses)
                    } else {
                        licensesState.value = Resource.Success(licenses)
                    }
                } else {
                    licensesState.value = Resource.Success(licenses)
                }
            }
        }
    }

    /**
     * The deletions below run in place, so the list published at the end holds only the licenses
     * still stored.
     */
    private fun syncLicenses(onlineLicenses: List<OnlineLicense>, localLicenses: List<LicenseEntity>) = viewModelScope.launch {

        // No active licenses on the server means every stored license is removed.
        if(onlineLicenses.isEmpty()) {
            deleteAllLicenses()
        } else {
            val onlineLicenseNumbers = mutableListOf("")
            // A local license is kept only if its number is in this list. For example, with server
            // licenses A and B and local licenses A and C, C is deleted and only A remains.
            onlineLicenses.forEach { onlineLicenseNumbers.add(it.licenseNumber!!) }

            localLicenses.forEach {
                if(it.licenseNumber !in onlineLicenseNumbers) deleteLicenseByNumber(it.licenseNumber!!)
            }
        }
        // The list is read again from the repository instead of filtering localLicenses, so what
        // is published matches the rows actually stored.
        licensesState.value = Resource.Success(oldLicenseRepository.getLicenses())
    }

    fun deleteLicense(idLicense: Int) = viewModelScope.launch {
        // The Failure state carries a progress message while the server call runs.
        responseState.value = Resource.Failure("Borrando licencia")
        when(val request = licenseRepository.deleteLicense(idLicense)) {
            is ApiResult.Error -> responseState.value = Resource.Error(request.message!!)
            is ApiResult.Success -> {
                // A successful call can still carry an error flag; the server's message then
                // becomes an Error state.
                if (!request.data!!.isError) {
                    responseState.value = Resource.Success(request.data)
                } else {
                    responseState.value = Resource.Error(request.data.message!!)
                }
            }
        }
    }
}
