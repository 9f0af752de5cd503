/*
 * Declares both sides of the appointment screen contract. The outer interface is what the
 * presenter calls to render catalogs, prices, the confirmation folio and error texts.
 * AppointmentActions is what the screen calls to start loads, confirm an appointment and detach.
 * AppointmentPresenter implements AppointmentActions and holds an AppointmentView.
 */
package mx.com.rallaren.selsator.ui.appointment

import app.api.models.AppointmentRequest
import app.api.models.CatalogAvailableHourResponse
import app.api.models.Price
import mx.com.rallaren.selsator.models.LicenseType
import mx.com.rallaren.selsator.models.Office
import mx.com.rallaren.selsator.models.Suburb
import mx.com.rallaren.selsator.models.Town
import mx.com.rallaren.selsator.models.Validity
import mx.com.rallaren.selsator.ui.UiStateListener

interface AppointmentView : UiStateListener {
    fun showLicenseTypes(items: List<LicenseType>)
    fun showValidities(items: List<Validity>)
    fun showSuburbs(items: List<Suburb>)
    /**
     * Receives the folio of a confirmed appointment, which may be null.
     */
    fun showNoAvailability(folio: String?)
    /**
     * The presenter calls this on a successful prices reply, passing the raw response object.
     */
    fun showPriceError(items: CatalogAvailableHourResponse)
    fun showPrice(item: Price)
    fun showOffices(items: List<Office>)
    fun showTowns(items: List<Town>)
    fun showError2(message: String)

    interface AppointmentActions {
        fun loadModules()
        fun loadValidities(idDocumentType: Int)
        fun detach()
        fun confirmAppointment(request: AppointmentRequest)
        fun loadPrices(idTransaction: Int, idDocumentType: Int, idValidity: Int)
        fun loadTowns(idState: Int)
        fun loadSuburbs(idState: Int, idTown: Int)
        fun loadInfo()
        fun loadAvailableHours(idOffice: Int, idTransaction: Int)
    }
}
