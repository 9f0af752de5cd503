package app.util.text

import android.widget.EditText

/**
 * Encapsula la manera de capturar el evento del debouncing
 *
 * @param debounce Tiempo en milisegundos que el usuario puede esperar entre que ecribe un caracter y otro
 * @param cb Lamba que se ejecuta cada vez que se ah terminado el tiempo de espera del usuario
 */
fun EditText.addDebouncedListener(debounce: Int, cb: (String) -> Unit) {
    // One watcher per call; calling this twice on the same field adds two independent debouncers.
    val debounceText = DebounceTextWatcher(this, debounce, cb)
    addTextChangedListener(debounceText)
}
