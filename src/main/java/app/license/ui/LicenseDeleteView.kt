/*
 * Screen contract for deleting a license: callbacks for each outcome, plus the interface the
 * screen calls to delete.
 */
package app.license.ui

import mx.com.rallaren.selsator.ui.UiStateListener

interface LicenseDeleteView: UiStateListener {

    fun onLicenseDeleted()

    fun onDeleteFailed(message: String)

    interface DeleteLicenseListener {
        fun deleteLicense(idElicencia : Int)
    }

}
