/*
 * Each action starts a request with this presenter as the callback. Each of the four response
 * callbacks first hides progress, then checks response.response: if it is present and not an
 * error, the payload goes to the view; otherwise its message is shown. onError also hides
 * progress. loadPrices and processRequest show a progress text; loadInitialData and loadOffices do
 * not.
 */
package mx.com.rallaren.selsator.ui.updatelicense

import app.license.remote.LicenseService
import app.license.remote.LicenseServiceImpl
import catalog.CatalogClient
import catalog.CatalogService
import app.api.models.CatalogOfficeResponse
import app.api.models.CatalogPriceResponse
import app.api.models.CatalogValidityResponse
import app.api.models.UpdateLicenseRequest
import app.api.models.UpdateLicenseResponse

/**
 * Presenter for license updates; it sends catalog lookups to CatalogClient and the update itself
 * to LicenseServiceImpl, then reports each result back to the view.
 */
class UpdateLicensePresenter(view: UpdateLicenseView) : UpdateLicenseView.UpdateLicenseActions,
        LicenseService.RequestListener, CatalogService.PricesCallback, CatalogService.OfficesCallback,
        CatalogService.ValiditiesCallback {
    /**
     * Both services are nullable vars but are only assigned here, so the ?. calls in this class
     * reach them whenever they run.
     */
    private var processor: LicenseService? = LicenseServiceImpl()
    private var interactor: CatalogService? = CatalogClient()
    private var view: UpdateLicenseView? = view

    override fun loadPrices(idTransaction: Int, idDocumentType: Int, idValidity: Int) {
        view?.showError("Obteniendo precios")
        // The three ids are forwarded in the same order, and the reply arrives in
        // onTransactionResponse.
        interactor?.getPrices(idTransaction, idDocumentType, idValidity,this)
    }

    override fun processRequest(request: UpdateLicenseRequest) {
        view?.showError("Procesando solicitud")
        // The reply arrives in onRequestResponse.
        processor?.submitRequest(request, this)
    }

    override fun loadInitialData() {
        // Initial data means only the validities; offices and prices load on demand. The
        // validities catalog is the same for every document type.
        interactor?.getValidities(0, this)
    }

    override fun loadOffices(idDocumentType: Int) {
        // The reply arrives in onOfficesResponse.
        interactor?.getOffices(this)
    }

    override fun onValiditiesResponse(response: CatalogValidityResponse) {
        view?.hideProgress()
        // The null test comes first, so isError!! is only evaluated when the status block exists.
        if (response.response != null && !response.response?.isError!!) {
            view?.showValidities(response.validity!!)
        } else {
            view?.showMessage(response.response?.message!!)
        }
    }

    override fun onRequestResponse(response: UpdateLicenseResponse) {
        view?.hideProgress()
        if (response.response != null && !response.response?.isError!!) {
            // On success the whole response is passed on, not a single field of it.
            view?.showUpdateResponse(response)
        } else {
            view?.showMessage(response.response?.message!!)
        }
    }

    override fun onTransactionResponse(response: CatalogPriceResponse) {
        view?.hideProgress()
        if (response.response != null && !response.response?.isError!!) {
            // The catalog returns one licensePrice, and it is shown as a single item.
            view?.showItem(response.licensePrice!!)
        } else {
            view?.showMessage(response.response?.message!!)
        }
    }

    override fun onOfficesResponse(response: CatalogOfficeResponse) {
        view?.hideProgress()
        if (response.response != null && !response.response?.isError!!) {
            // On success only the officeList is passed on. The other callbacks above follow the
            // same check.
            view?.showOffices(response.officeList!!)
        } else {
            view?.showMessage(response.response?.message!!)
        }
    }

    override fun onError(e: Throwable) {
        view?.hideProgress()
        // A throwable without a message is shown by its string form.
        view?.showMessage(e.message ?: e.toString())
    }
}
