/*
 * Drives the appointment screen for an AppointmentView. Each load or confirm action first calls
 * view.showError with a Spanish status text, then asks CatalogClient or DataServiceImpl for data
 * and passes itself as the callback. Each callback calls hideProgress, then shows the payload when
 * the nested response reports isError as false, or passes the message to showError2 otherwise. The
 * nullable view is the only state shared between requests and replies. After detach clears it,
 * replies still arrive, but every view call is skipped by the safe calls.
 */
package mx.com.rallaren.selsator.ui.appointment

import catalog.CatalogClient
import catalog.CatalogService
import catalog.CatalogService.AvailableHoursCallback
import catalog.CatalogService.LicenseTypesCallback
import catalog.CatalogService.OfficesCallback
import catalog.CatalogService.PricesCallback
import catalog.CatalogService.SuburbsCallback
import catalog.CatalogService.TownsCallback
import catalog.CatalogService.ValiditiesCallback
import app.api.models.AppointmentRequest
import app.api.models.AppointmentResponse
import app.api.models.CatalogAvailableHourResponse
import app.api.models.CatalogLicenseTypeResponse
import app.api.models.CatalogOfficeResponse
import app.api.models.CatalogPriceResponse
import app.api.models.CatalogSuburbResponse
import app.api.models.CatalogTownResponse
import app.api.models.CatalogValidityResponse
import mx.com.rallaren.selsator.ui.appointment.AppointmentView.AppointmentActions
import app.license.remote.DataService
import app.license.remote.DataService.DataListener
import app.license.remote.DataServiceImpl

/**
 * Presenter of the appointment screen: passes the view's requests to the catalog and
 * appointment services and hands their results back to the view.
 */
class AppointmentPresenter(

    view: AppointmentView

) : AppointmentActions, ValiditiesCallback, PricesCallback,
    SuburbsCallback, AvailableHoursCallback, LicenseTypesCallback,
    TownsCallback, OfficesCallback, DataListener {
    /**
     * Nullable so that detach can drop the view. Every later use goes through ?. so a callback
     * arriving after detach does nothing.
     */
    private var view: AppointmentView? = view
    /**
     * Both service fields get their only values in the init block at the end of the class, and
     * nothing in this class sets them back to null.
     */
    private var catalogRepository: CatalogService?
    private var appointmentService: DataService?
    override fun detach() {
        view = null
    }

    /**
     * The status text goes through showError before the request is sent. Only the callbacks call
     * hideProgress.
     */
    override fun loadAvailableHours(idOffice: Int, idTransaction: Int) {
        view?.showError("Obteniendo horarios disponible")
        catalogRepository?.getAvailableHours(idOffice, idTransaction, this)
    }

    override fun confirmAppointment(request: AppointmentRequest) {
        view?.showError("Confirmando cita")
        appointmentService?.sendRequest(request, this)
    }

    override fun loadValidities(idDocumentType: Int) {
        view?.showError("Obteniendo vigencias")
        catalogRepository?.getValidities(idDocumentType, this)
    }

    /**
     * Success needs a non-null response.response with isError false, and a null isError throws at
     * the !!. Every other case falls through to showError2, which needs response.response and its
     * message to be non-null.
     */
    override fun onValiditiesResponse(response: CatalogValidityResponse) {
        view?.hideProgress()
        if (response.response != null) {
            if (!response.response?.isError!!) {
                view?.showValidities(response.validity!!)
                return
            }
        }
        view ?.showError2(response.response!!.message!!)
    }

    override fun loadPrices(idTransaction: Int, idDocumentType: Int, idValidity: Int) {
        view?.showError("Obteniendo precios")
        catalogRepository?.getPrices(idTransaction, idDocumentType, idValidity, this)
    }

    /**
     * Takes a CatalogAvailableHourResponse. On success it hands that whole response object to
     * showPriceError rather than a list.
     */
    override fun onPricesResponse(response: CatalogAvailableHourResponse) {
        view?.hideProgress()
        if (response.response != null) {
            if (!response.response?.isError!!) {
                view?.showPriceError(response)
                return
            }
        }
        view?.showError2(response.response!!.message!!)
    }

    override fun loadTowns(idState: Int) {
        view?.showError("Obteniendo municipios")
        catalogRepository?.getTowns(idState, this)
    }

    override fun onTownsResponse(response: CatalogTownResponse) {
        view?.hideProgress()
        if (response.response != null) {
            if (!response.response?.isError!!) {
                view?.showTowns(response.townList!!)
                return
            }
        }
        view?.showError2(response.response!!.message!!)
    }

    override fun loadSuburbs(idState: Int, idTown: Int) {
        view?.showError("Obteniendo colonias")
        catalogRepository?.getSuburbs(idState, idTown, this)
    }

    override fun onSuburbsResponse(response: CatalogSuburbResponse) {
        view?.hideProgress()
        if (response.response != null) {
            if (!response.response?.isError!!) {
                view?.showSuburbs(response.suburbList!!)
                return
            }
        }
        view?.showError2(response.response!!.message!!)
    }

    /**
     * Requests the offices catalog through getOffices.
     */
    override fun loadModules() {
        view ?.showError("Obteniendo módulos")
        catalogRepository?.getOffices(this)
    }

    override fun onLicenseTypesResponse(response: CatalogLicenseTypeResponse) {
        view ?.hideProgress()
        if (response.response != null) {
            if (!response.response?.isError!!) {
                view?.showLicenseTypes(response.licenseTypeList!!)
                return
            }
        }
        view?.showError2(response.response!!.message!!)
    }

    /**
     * Requests the license types catalog through getLicenseTypes.
     */
    override fun loadInfo() {
        view?.showError("Obteniendo información")
        catalogRepository?.getLicenseTypes(this)
    }

    /**
     * Takes a CatalogPriceResponse and shows its single licensePrice rather than a list.
     */
    override fun onTransactionResponse(response: CatalogPriceResponse) {
        view?.hideProgress()
        if (response.response != null) {
            if (!response.response?.isError!!) {
                view?.showPrice(response.licensePrice!!)
                return
            }
        }
        view?.showError2(response.response!!.message!!)
    }

    /**
     * Unlike the catalog handlers, response.response is not checked for null first, so a missing
     * response throws here. A successful confirmation calls showNoAvailability with its folio.
     */
    override fun onSuccess(response: AppointmentResponse) {
        view ?.hideProgress()
        if (response.response?.isError!!) {
            view?.showError2(response.response!!.message!!)
        } else {
            view?.showNoAvailability(response.folio?.folio)
        }
    }

    override fun onOfficesResponse(response: CatalogOfficeResponse) {
        view ?.hideProgress()
        if (response.response != null) {
            if (!response.response?.isError!!) {
                view?.showOffices(response.officeList!!)
                return
            }
        }
        view?.showError2(response.response!!.message!!)
    }

    /**
     * A Throwable without a message is reported to the view by its string form.
     */
    override fun onError(e: Throwable) {
        view?.hideProgress()
        view?.showError2(e.message ?: e.toString())
    }

    /**
     * Runs after the property declarations above and gives both services their values. The
     * presenter constructs CatalogClient and DataServiceImpl itself rather than receiving them.
     */
    init {
        catalogRepository = CatalogClient()
        appointmentService = DataServiceImpl()
    }
}
