package app.usecases

import android.graphics.Bitmap
import mx.com.rallaren.selsator.data.ApiResult
import mx.com.rallaren.selsator.data.LicenseQrRepositoryImpl

/**
 * Gets the licence's QR: the server's verification URL when online, the locally built one offline.
 */
class GetQrBitmapUseCase(private val repository: LicenseQrRepositoryImpl) {

    /**
     * Arguments are passed through in this order. idProject, idPhone and idELicense are all Int,
     * so swapping two of them still compiles.
     */
    suspend operator fun invoke(
        idProject: Int,
        idPhone: Int,
        idELicense: Int,
        latitude: Double,
        longitude: Double,
        isOnline: Boolean,
        licenseNum: String
    ): ApiResult<Bitmap> =
        repository.getLicenseQr(idProject, idPhone, idELicense, latitude, longitude, isOnline, licenseNum)
}
