package app.license.remote

import app.api.models.DataLicenseResponse
import app.api.models.LicenseResponse
import app.api.models.OldQRResponse
import app.api.models.ValidateEnrollmentRequest
import app.api.models.ValidateEnrollmentResponse
import app.api.models.ValidateLicenseRequest
import app.api.models.ValidateLicenseResponse
import mx.com.rallaren.selsator.models.Response

/**
 * Remote license operations; each result is delivered to the listener passed in, once per request.
 */
interface LicenseRepository {

    /** Entregado al obtener respuesta de registro de nuevo usuario */
    interface UserDetailListener {
        /**
         * Called when registration fails, instead of onUserDetail.
         */
        fun onError(e: Throwable)
        fun onUserDetail(response: ValidateLicenseResponse)
    }

    /** Entregado al obtener respuesta de consulta sobre el usuario */
    interface UserResponseListener {
        /**
         * Called when the enrollment check fails, instead of onUserResponse.
         */
        fun onError(e: Throwable)
        fun onUserResponse(response: ValidateEnrollmentResponse)
    }

    fun registerUser(request: ValidateLicenseRequest, listener: UserDetailListener)

    fun loginUser(request: ValidateEnrollmentRequest, listener: UserResponseListener)

    /** Entregado al obtener respuesta de los datos de la licencia */
    interface LicenseDetailListener {
        fun onError(e: Throwable)
        fun onLicenseDetail(response: DataLicenseResponse)
    }

    /**
     * Fetches the license holder's data for one license and phone.
     */
    fun fetchLicenseInfo(idElicense: Int, idPhone: Int, listener: LicenseDetailListener)

    /** Entregado al obtener respuesta de la consulta por proyecto */
    interface ProjectLicenseListener {
        fun onError(e: Throwable)
        fun onProjectLicense(response: OldQRResponse)
    }

    /**
     * Looks a license up by project id and license number.
     */
    fun getLicenseByProject(numProyecto: Int, numLicense: String, listener: ProjectLicenseListener)

    /** Entregado al obtener respuesta activacion de la licencia */
    interface LicenseResponseListener {
        fun onError(e: Throwable)
        fun onLicenseResponse(response: LicenseResponse)
    }

    /**
     * Parameters are passed to the API in the order idElicense, idPhone, idlicense, not in
     * declaration order.
     */
    fun checkLicense(idPhone : Int, idlicense: Int, idElicense: Int, listener: LicenseResponseListener)

    /** Entregado al obtener respuesta de borrado de licencia */
    interface DeleteLicenseCallback {
        fun onLicenseDeleted(response: Response)
        fun onError(e: Throwable)
    }

    fun deleteLicense(idElicencia : Int, listener: DeleteLicenseCallback)

}
