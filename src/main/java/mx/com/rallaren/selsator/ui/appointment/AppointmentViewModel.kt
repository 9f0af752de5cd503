/*
 * Holds the appointment request awaiting confirmation and the identification data in LiveData, so
 * screens sharing this ViewModel can observe them. Both setters assign value, which LiveData only
 * allows on the main thread.
 */
package mx.com.rallaren.selsator.ui.appointment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.models.AppointmentRequest
import app.api.models.IdentificationData

class AppointmentViewModel : ViewModel() {
    private val confirmation: MutableLiveData<AppointmentRequest> = MutableLiveData()
    private val data: MutableLiveData<IdentificationData> = MutableLiveData()

    fun setConfirmation(request: AppointmentRequest) {
        // Observers read the request through getConfirmation.
        this.confirmation.value = request
    }

    fun setData(data: IdentificationData) {
        this.data.value = data
    }

    /**
     * Returns the mutable holder itself, so callers can also set values through it.
     */
    fun getConfirmation(): MutableLiveData<AppointmentRequest> = confirmation
    fun getData(): MutableLiveData<IdentificationData> = data
}
