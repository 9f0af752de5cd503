/*
 * Runs each catalog query of project 20 against the licence API and hands the answer to the
 * matching method of the caller's callback. Failures go to onError. Every query builds its API
 * through api(), then deliver() runs the request off the main thread and delivers the result or
 * error on the main thread. No state is kept between calls, so queries can run at the same time
 * and their callbacks arrive in whatever order the responses finish.
 */
package catalog

import catalog.CatalogService.AvailableHoursCallback
import catalog.CatalogService.ErrorCallback
import catalog.CatalogService.LicenseTypesCallback
import catalog.CatalogService.OfficesCallback
import catalog.CatalogService.PricesCallback
import catalog.CatalogService.SuburbsCallback
import catalog.CatalogService.TownsCallback
import catalog.CatalogService.ValiditiesCallback
import io.reactivex.Observable as ResponseSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import selsator.api.LicenseApi
import selsator.api.RetrofitClient

/**
 * Consulta los catálogos del proyecto en el servicio web; las respuestas llegan en el hilo de la
 * interfaz.
 */
class CatalogClient : CatalogService {

    override fun getLicenseTypes(callback: LicenseTypesCallback) {
        api().getLicenseTypes(PROJECT_ID).deliver(callback) { callback.onLicenseTypesResponse(it) }
    }

    override fun getOffices(callback: OfficesCallback) {
        api().getModules(PROJECT_ID).deliver(callback) { callback.onOfficesResponse(it) }
    }

    // The validities catalog is the same for every document type.
    override fun getValidities(idDocumentType: Int, callback: ValiditiesCallback) {
        api().getValidities(PROJECT_ID).deliver(callback) { callback.onValiditiesResponse(it) }
    }

    override fun getPrices(idTransaction: Int, idDocumentType: Int, idValidity: Int, callback: PricesCallback) {
        // The transaction, document type and validity ids are passed to the cost query unchanged.
        // The answer arrives through onTransactionResponse.
        api().getCost(PROJECT_ID, idTransaction, idDocumentType, idValidity)
            .deliver(callback) { callback.onTransactionResponse(it) }
    }

    override fun getTowns(idState: Int, callback: TownsCallback) {
        api().getMunicipalities(PROJECT_ID, idState).deliver(callback) { callback.onTownsResponse(it) }
    }

    override fun getSuburbs(idState: Int, idTown: Int, callback: SuburbsCallback) {
        api().getColonies(PROJECT_ID, idState, idTown).deliver(callback) { callback.onSuburbsResponse(it) }
    }

    override fun getAvailableHours(idOffice: Int, idTransaction: Int, callback: AvailableHoursCallback) {
        // The schedule answer is delivered through the method named onPricesResponse, which is the
        // one AvailableHoursCallback declares.
        api().getModuleSchedule(PROJECT_ID, idOffice, idTransaction).deliver(callback) { callback.onPricesResponse(it) }
    }

    private fun api(): LicenseApi {
        // The base URL is set on the shared RetrofitClient before the API is created, every time,
        // so each query uses BASE_URL whatever was set there before.
        RetrofitClient.setBaseUrl(BASE_URL)
        return RetrofitClient.create(LicenseApi::class.java)
    }

    // The request runs on a new thread and the callback on the UI scheduler, as in DataServiceImpl.
    private fun <T : Any> ResponseSource<T>.deliver(callback: ErrorCallback, onResponse: (T) -> Unit) {
        // Each request gets its own new thread. Because of observeOn, both the response and the
        // error callback run on the main thread, where callers can touch views.
        subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onResponse(it) }, { callback.onError(it) })
    }

    private companion object {
        const val BASE_URL = "https://api.backend.example/multi/appmov/"
        /**
         * Every query sends this project id as its first argument.
         */
        const val PROJECT_ID = 20
    }
}
