/*
 * Defines the contract for the license-update screen. UpdateLicenseActions lists the requests the
 * view may start, and the show methods are what the presenter calls with each result. Progress and
 * showError come from UiStateListener.
 */
package mx.com.rallaren.selsator.ui.updatelicense

import mx.com.rallaren.selsator.models.Office
import mx.com.rallaren.selsator.models.Validity
import mx.com.rallaren.selsator.ui.UiStateListener
import app.api.models.Price
import app.api.models.UpdateLicenseRequest
import app.api.models.UpdateLicenseResponse

interface UpdateLicenseView :  UiStateListener {
    interface UpdateLicenseActions {
        fun loadInitialData()
        fun processRequest(request: UpdateLicenseRequest)
        /**
         * The presenter forwards these three ids to getPrices in this order.
         */
        fun loadPrices(idTransaction: Int, idDocumentType: Int, idValidity: Int)
        fun loadOffices(idDocumentType: Int)
    }

    fun showUpdateResponse(response: UpdateLicenseResponse)
    fun showItem(item: Price)
    fun showValidities(items: List<Validity>)
    fun showOffices(items: List<Office>)
    /**
     * This is used for every failure the presenter reports, whether it comes from a response
     * message or from a throwable.
     */
    fun showMessage(message: String)
}
