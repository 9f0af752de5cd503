/*
 * Connects LicenseDeleteView with LicenseRepositoryImpl. deleteLicense posts a message through
 * showError and calls the repository, whose callback then hides progress. It reports success, or
 * reports failure with the message when response.isError is set or the call fails.
 */
package app.license.ui

import app.license.remote.LicenseRepository
import app.license.remote.LicenseRepositoryImpl
import mx.com.rallaren.selsator.models.Response

class LicenseDeletePresenter (view: LicenseDeleteView) : LicenseDeleteView.DeleteLicenseListener,
    LicenseRepository.DeleteLicenseCallback {

    private var view: LicenseDeleteView? = view

    private var model: LicenseRepository = LicenseRepositoryImpl()

    override fun deleteLicense(idElicencia : Int) {
        view?.showError("Borrando licencia")
        model.deleteLicense(idElicencia, this)
    }

    override fun onLicenseDeleted(response: Response) {
        view?.hideProgress()
        if (response.isError) view?.onDeleteFailed(response.message ?: "") else view?.onLicenseDeleted()
    }

    override fun onError(e: Throwable) {
        view?.hideProgress()
        view?.onDeleteFailed(e.message ?: "")
    }

}
