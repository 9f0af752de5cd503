package mx.com.rallaren.selsator.data

import android.graphics.Bitmap

/**
 * This interface defines the contract for the repository that provides
 * the QR codes needed for the license card. It contains two methods:
 *
 *  - getLicenseQr: gets the QR code for a license, online or offline.
 *
 *  - getElectronicSignatureQr: gets the QR code for an electronic signature.
 */
interface LicenseQrSource {

	/**
	 * When isOnline is true the QR is built from a server response; otherwise it is built locally
	 * from the same arguments, so the network is not used.
	 */
	suspend fun getLicenseQr(
		idProject: Int,
		idPhone: Int,
		idELicense: Int,
		latitude: Double,
		longitude: Double,
		isOnline: Boolean,
		licenseNum: String
	): ApiResult<Bitmap>

	/**
	 * This function is used to get the electronic signature QR code for a given license number.
	 * @param idProject Project ID.
	 * @param licenseNumber License number.
	 * @return Bitmap The QR code.
	 */
	suspend fun getElectronicSignatureQr(idProject: Int, licenseNumber: String): ApiResult<Bitmap>
}
