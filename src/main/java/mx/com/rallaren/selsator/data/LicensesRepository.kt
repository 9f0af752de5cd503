package mx.com.rallaren.selsator.data

import app.api.models.GetActiveLicensesResponse
import selsator.api.LicenseApi
import mx.com.rallaren.selsator.models.Response

/**
 * This class repository provides methods for getting and deleting user licenses.
 *
 * @property service an instance of the [LicenseApi] class used to make API requests.
 */
class LicensesRepository(
	private val service: LicenseApi
) : BaseDataSource() {

	/**
	 * Gets the active licenses for the given phone ID and project ID.
	 *
	 * @param idPhone the phone ID of the user.
	 * @param idProject the project ID.
	 * @return an [ActiveLicensesResponse] object containing the active licenses.
	 */
	suspend fun getActiveLicenses(idPhone: Int, idProject: Int): ApiResult<GetActiveLicensesResponse> {
		// The empty default means an exception without a localized message yields an Error with an
		// empty message.
		return safeApiCall(
			{ service.getActiveLicenses(idPhone, idProject) }, ""
		)
	}

	/**
	 * This function is used to delete a license with the given ID.
	 * @param idLicense The ID of the license to be deleted.
	 * @return Response An Response object containing the response data.
	 */
	suspend fun deleteLicense(idLicense: Int): ApiResult<Response> {
		// The result type has no explicit type argument, so it depends on how Response is
		// declared.
		return safeApiCall(
			{ service.deactivateLicense(idLicense) }, ""
		)
	}

}
