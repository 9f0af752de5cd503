package app.util.text

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Espera un tiempo entre que el usuario corta la captura de caracteres para saber la cadena completa
 *
 * Parameters
 * @param editText {EditText}
 * @param debounce Tiempo en milisegundos que espera
 */
class DebounceTextWatcher(internal val editText: EditText, internal val debounce: Int, internal val callback: ((String) -> Unit)) : TextWatcher{
    /**
     * A single shared runnable, so removeCallbacks can cancel the pending run by identity.
     */
    private val runnable = DebounceRunnable(this)

    override fun afterTextChanged(s: Editable?) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * Each change cancels the pending run and restarts the wait, so only the last change in a
     * burst of typing fires.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        editText.removeCallbacks(runnable)
        // A zero delay runs the callback right away, on the same thread that delivered the change.
        if(debounce == 0){
            runnable.run()
        }else{
            editText.postDelayed(runnable, debounce.toLong())
        }
    }

}
