package mx.com.rallaren.selsator.ui

/**
 * UI state callbacks shared by the screens' contracts; presenters use showError for progress text.
 */
interface UiStateListener {
    fun showError(message: String)

    /**
     * Empty by default, so screens without a progress dialog need not override it.
     */
    fun hideProgress() {}
}
