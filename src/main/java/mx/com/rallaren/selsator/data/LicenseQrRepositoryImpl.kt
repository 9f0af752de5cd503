package mx.com.rallaren.selsator.data

import android.graphics.Bitmap
import app.license3.SignatureManager
import selsator.api.LicenseApi
import mx.com.rallaren.selsator.ui.licenses.detail.qr.QRGeneratorImpl

/**
 * This class is responsible for getting the QR codes for the licenses.
 */
class LicenseQrRepositoryImpl(
	private val service: LicenseApi,
	private val qrGeneratorImpl: QRGeneratorImpl
) : LicenseQrSource {

	/**
	 * This method is used to get the license QR code.
	 * @param idProject Project ID.
	 * @param idPhone Phone ID.
	 * @param idELicense Electronic License ID.
	 * @param latitude Latitude of the phone.
	 * @param longitude Longitude of the phone.
	 * @param isOnline True if the phone is online, false otherwise.
	 * @param licenseNum License number.
	 * @return Bitmap The QR code.
	 */
	override suspend fun getLicenseQr(
		idProject: Int,
		idPhone: Int,
		idELicense: Int,
		latitude: Double,
		longitude: Double,
		isOnline: Boolean,
		licenseNum: String
	): ApiResult<Bitmap> {
		return try {
			if (isOnline) {
				// execute() is a blocking call, so this suspend function blocks whichever thread
				// calls it.
				val response = service.getVerificationUrl(
					idProyecto = idProject,
					idTelefono = idPhone,
					idElicencia = idELicense,
					latitud = latitude,
					longitud = longitude
				).execute()
				if (response.isSuccessful) {
					// A successful response without a URL still produces a QR, built from an empty
					// string.
					val qrCode = qrGeneratorImpl.buildQrOnLine(response.body()?.qr?.url ?: "")
					ApiResult.Success(qrCode!!)
				} else ApiResult.Error(message = "")
			} else {
				val qrCode =
					qrGeneratorImpl.buildQrOffline(idELicense, idPhone, latitude, longitude, licenseNum)
				ApiResult.Success(qrCode!!)
			}
		} catch (e: Exception) {
			// Every failure path returns an empty message, so callers cannot tell a network error
			// from an error response.
			ApiResult.Error(message = "")
		}
	}

	/**
	 * This method is used to get the electronic signature QR code.
	 * @param idProject Project ID.
	 * @param licenseNumber License number.
	 * @return Bitmap The QR code.
	 */
	override suspend fun getElectronicSignatureQr(
		idProject: Int,
		licenseNumber: String
	): ApiResult<Bitmap> {
		return try {
			// A stored signature is reused, so the server is only asked when none is saved for
			// this license number.
			val qrSignature = SignatureManager.getSignature(licenseNumber)
			if (qrSignature == null) {
				val data = service.getElectronicSignature(
					idProject,
					licenseNumber
				).execute()
				if (data.isSuccessful) {
					// Missing fields become empty strings, which are saved and encoded like a real
					// signature.
					val signature = data.body()?.electronicSignData?.electronicSignature ?: ""
					val licenseNum = data.body()?.electronicSignData?.licenseNum ?: ""
					// The saved key is the license number returned by the server, which may differ
					// from the requested one; if so, the next lookup misses again.
					SignatureManager.saveSignature(signature, licenseNum)
					ApiResult.Success(qrGeneratorImpl.getESignature(signature)!!)
				} else ApiResult.Error(message = "")
			} else ApiResult.Success(qrGeneratorImpl.getESignature(qrSignature)!!)
		} catch (e: Exception) {
			ApiResult.Error(message = "")
		}
	}

}
