package mx.com.rallaren.selsator.ui.updatelicense

import interactor.LicenseProcessor
import interactor.LicenseProcessorImpl
import catalog.CatalogClient
import catalog.CatalogService
import app.api.models.CatalogOfficeResponse
import app.api.models.CatalogPriceResponse
import app.api.models.CatalogValidityResponse
import app.api.models.UpdateLicenseRequest
import app.api.models.UpdateLicenseResponse

/**
 * Presenter for license updates; it sends catalog lookups to CatalogClient and the update itself
 * to LicenseProcessorImpl, then reports each result back to the view.
 */
class UpdateLicensePresenter(view: UpdateLicenseView) : UpdateLicenseView.UpdateLicenseActions,
        LicenseProcessor.ProcessorListener, CatalogService.PriceListener, CatalogService.OfficesListener,
        CatalogService.ValiditiesListener {
    private var processor: LicenseProcessor? = LicenseProcessorImpl()
    private var interactor: CatalogService? = CatalogClient()
    private var view: UpdateLicenseView? = view

    override fun loadPrices(idTransaction: Int, idDocumentType: Int, idValidity: Int) {
        // showError is used here to show a progress text, not a failure; each handler below calls
        // hideProgress.
        view?.showError("Obteniendo precios")
        interactor?.getPrices(idTransaction, idDocumentType, idValidity,this)
    }

    override fun processRequest(request: UpdateLicenseRequest) {
        view?.showError("Procesando solicitud")
        processor?.process(request, this)
    }

    override fun loadInitialData() {
        // Initial data means only the validities; offices and prices load on demand.
        interactor?.getValidities(this)
    }

    override fun loadOffices(idDocumentType: Int) {
        interactor?.getOffices(idDocumentType,this)
    }

    override fun handleValiditiesResponse(response: CatalogValidityResponse) {
        view?.hideProgress()
        // A null response falls to the else branch, where message!! then throws; a null isError
        // throws here.
        if (response.response != null && !response.response?.isError!!) {
            // The payload is force-unwrapped, so a successful response without validities throws.
            view?.showValidities(response.validity!!)
        } else {
            view?.showMessage(response.response?.message!!)
        }
    }

    override fun handleUpdateResponse(response: UpdateLicenseResponse) {
        view?.hideProgress()
        if (response.response != null && !response.response?.isError!!) {
            view?.showUpdateResponse(response)
        } else {
            view?.showMessage(response.response?.message!!)
        }
    }

    override fun handleItemResponse(response: CatalogPriceResponse) {
        view?.hideProgress()
        if (response.response != null && !response.response?.isError!!) {
            view?.showItem(response.licensePrice!!)
        } else {
            view?.showMessage(response.response?.message!!)
        }
    }

    override fun handleOfficesResponse(response: CatalogOfficeResponse) {
        view?.hideProgress()
        if (response.response != null && !response.response?.isError!!) {
            view?.showOffices(response.offices!!)
        } else {
            view?.showMessage(response.response?.message!!)
        }
    }

    override fun onError(e: Throwable) {
        view?.hideProgress()
        // Throws if the throwable carries no message.
        view?.showMessage(e.message!!)
    }
}
