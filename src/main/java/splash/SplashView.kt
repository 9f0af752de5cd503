package splash

import mx.com.rallaren.selsator.ui.UiStateListener

/**
 * Splash screen contract: the version check and the configuration download report here; the
 * presenter shows its progress text through showError and clears it with hideProgress.
 */
interface SplashView : UiStateListener {

    /**
     * version is the check's outcome and versionStr travels with it; the view learns both at once.
     */
    fun onVersionChecked(version: Boolean, versionStr: String)

    fun onCheckFinished()

    fun showMessage(message: String)

    /**
     * The presenter reports back only through the SplashView methods above.
     */
    interface SplashPresenter {
        fun loadVersion(localVersion: String)

        fun requestVersion(versionStr: String, idProject: Int)
    }
}
