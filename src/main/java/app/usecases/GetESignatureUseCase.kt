package app.usecases

import android.graphics.Bitmap
import mx.com.rallaren.selsator.data.ApiResult
import mx.com.rallaren.selsator.data.LicenseQrRepositoryImpl

/**
 * Gets the licence's e-signature QR, from the local cache or else from the server.
 */
class GetESignatureUseCase(private val repository: LicenseQrRepositoryImpl) {

    /**
     * Delegates unchanged, so whether the cache or the server is tried first is up to the
     * repository.
     */
    suspend operator fun invoke(idProject: Int, licenseNumber: String): ApiResult<Bitmap> =
        repository.getElectronicSignatureQr(idProject, licenseNumber)
}
