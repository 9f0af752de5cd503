package mx.com.rallaren.selsator.ui

/**
 * The state a screen shows for a request: its data, an error, or (as Failure) a progress message.
 * Callers name it ViewState or Resource.
 */
sealed class ViewState<out T>(val data: T? = null, val message: String? = null) {
    class Success<out T>(data: T?) : ViewState<T>(data)
    class Error(message: String) : ViewState<Nothing>(message = message)
    /**
     * Failure carries progress text rather than an error, so observers that only show results
     * ignore it.
     */
    class Failure(message: String) : ViewState<Nothing>(message = message)
}
