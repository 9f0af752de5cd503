/*
 * Passes the watched EditText's current trimmed text to the watcher's callback.
 */
package app.util.text

class DebounceRunnable(private val watcher: DebounceTextWatcher) : Runnable {
    override fun run() {
        watcher.callback.invoke(watcher.editText.text.trim().toString())
    }
}
