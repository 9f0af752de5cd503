/*
 * Loads two images for a license, a QR bitmap and an e-signature bitmap, and exposes each as
 * observable view state. Each loader launches a coroutine in the ViewModel's scope with the
 * injected context, awaits its use case, then switches to the main thread to publish the outcome.
 * The two flows share no state, so they can run in any order or at the same time.
 */
package mx.com.rallaren.selsator.ui.licenses.detail.qr

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mx.com.rallaren.selsator.data.ApiResult
import mx.com.rallaren.selsator.ui.ViewState
import app.usecases.GetESignatureUseCase
import app.usecases.GetQrBitmapUseCase
import kotlin.coroutines.CoroutineContext

/**
 * The injected context decides where the use case calls run, so a test can pass its own context.
 */
class QrViewModel(
    private val coroutineContext: CoroutineContext,
    private val getQrBitmapUseCase: GetQrBitmapUseCase,
    private val getESignatureUseCase: GetESignatureUseCase
) : ViewModel() {

    /**
     * Backing field for getQrBitmapData, written only on the main thread.
     */
    private val qrBitmapData: MutableLiveData<ViewState<Bitmap>> = MutableLiveData()
    private val eSignatureData: MutableLiveData<ViewState<Bitmap>> = MutableLiveData()

    val getESignatureData: LiveData<ViewState<Bitmap>>
        get() = eSignatureData

    fun getESignature(idProject: Int, licenseNumber: String) {
        viewModelScope.launch(coroutineContext) {
            val data: ApiResult<Bitmap> = getESignatureUseCase(idProject, licenseNumber)

            // LiveData.value may only be set on the main thread, hence the switch after the use
            // case returns.
            withContext(Dispatchers.Main) {
                // setValue dispatches at once, so active observers first receive this Failure
                // state, then the result set below replaces it.
                eSignatureData.value = ViewState.Failure("")

                when (data) {
                    is ApiResult.Error -> {
                        // An Error must carry a message; a null message throws
                        // NullPointerException inside the coroutine, and no result is posted after
                        // the Failure.
                        eSignatureData.value = ViewState.Error(data.message!!)
                    }
                    is ApiResult.Success -> {
                        eSignatureData.value = ViewState.Success(data.data)
                    }
                }
            }
        }
    }

    fun getQRBitmap(
        idProject: Int,
        idPhone: Int,
        idELicense: Int,
        latitude: Double,
        longitude: Double,
        isOnline: Boolean,
        licenseNum: String
    ) {
        viewModelScope.launch(coroutineContext) {
            val data: ApiResult<Bitmap> =
                getQrBitmapUseCase(
                    idProject, idPhone, idELicense, latitude, longitude, isOnline, licenseNum
                )

            withContext(Dispatchers.Main) {
                // Same sequence as the e-signature flow: Failure first, then the result of the use
                // case.
                qrBitmapData.value = ViewState.Failure("")

                when (data) {
                    is ApiResult.Error -> {
                        qrBitmapData.value = ViewState.Error(data.message!!)
                    }
                    is ApiResult.Success -> {
                        qrBitmapData.value = ViewState.Success(data.data)
                    }
                }
            }
        }
    }

    /**
     * Read-only view of qrBitmapData for observers.
     */
    val getQrBitmapData: LiveData<ViewState<Bitmap>>
        get() = qrBitmapData
}
