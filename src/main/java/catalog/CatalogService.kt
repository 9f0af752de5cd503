/*
 * Declares the catalog queries of the licence process and one callback interface per query. Each
 * callback extends ErrorCallback, so a single callback object receives either that query's
 * response or the failure, never both from one call. Ids chosen in earlier answers are passed into
 * later queries: the state into the towns query, state and town into the suburbs query, and office
 * and transaction into the hours query.
 */
package catalog

import app.api.models.CatalogAvailableHourResponse
import app.api.models.CatalogLicenseTypeResponse
import app.api.models.CatalogOfficeResponse
import app.api.models.CatalogPriceResponse
import app.api.models.CatalogSuburbResponse
import app.api.models.CatalogTownResponse
import app.api.models.CatalogValidityResponse

/**
 * Catálogos del trámite de licencia: cada consulta entrega su respuesta, o el error, al callback
 * que recibe.
 */
interface CatalogService {
    fun getLicenseTypes(callback: LicenseTypesCallback)
    fun getOffices(callback: OfficesCallback)
    /**
     * CatalogClient does not send idDocumentType; every type gets the same validities.
     */
    fun getValidities(idDocumentType: Int, callback: ValiditiesCallback)
    fun getPrices(idTransaction: Int, idDocumentType: Int, idValidity: Int, callback: PricesCallback)
    fun getTowns(idState: Int, callback: TownsCallback)
    fun getSuburbs(idState: Int, idTown: Int, callback: SuburbsCallback)
    fun getAvailableHours(idOffice: Int, idTransaction: Int, callback: AvailableHoursCallback)

    /**
     * The shared failure path of every callback below, so each caller handles errors with one
     * method.
     */
    interface ErrorCallback {
        fun onError(e: Throwable)
    }

    interface LicenseTypesCallback : ErrorCallback {
        fun onLicenseTypesResponse(response: CatalogLicenseTypeResponse)
    }

    interface OfficesCallback : ErrorCallback {
        fun onOfficesResponse(response: CatalogOfficeResponse)
    }

    interface ValiditiesCallback : ErrorCallback {
        fun onValiditiesResponse(response: CatalogValidityResponse)
    }

    interface PricesCallback : ErrorCallback {
        /**
         * The price answer's method is named onTransactionResponse. Implementers must use that
         * name.
         */
        fun onTransactionResponse(response: CatalogPriceResponse)
    }

    interface AvailableHoursCallback : ErrorCallback {
        /**
         * The available-hours answer uses the method named onPricesResponse, not a method with
         * "hours" in its name.
         */
        fun onPricesResponse(response: CatalogAvailableHourResponse)
    }

    interface TownsCallback : ErrorCallback {
        fun onTownsResponse(response: CatalogTownResponse)
    }

    interface SuburbsCallback : ErrorCallback {
        fun onSuburbsResponse(response: CatalogSuburbResponse)
    }
}
