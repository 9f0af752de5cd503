package mx.com.rallaren.selsator.ui.appointment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.models.AppointmentRequest2
import app.api.models.IdentificationData

/**
 * Holds the request being confirmed and the identification data so that they outlive configuration
 * changes.
 */
class AppointmentViewModel : ViewModel() {
    private val confirmation: MutableLiveData<AppointmentRequest2> = MutableLiveData()
    private val data: MutableLiveData<IdentificationData> = MutableLiveData()

    fun setConfirmation(request: AppointmentRequest2) {
        // Calls the extension l on the LiveData holding the request; observers read it through
        // getConfirmation.
        this.confirmation.l(request)
    }

    fun setData(data: IdentificationData) {
        this.data.l(data)
    }

    fun getConfirmation(): MutableLiveData<AppointmentRequest2> = confirmation
    fun getData(): MutableLiveData<IdentificationData> = data
}
