package mx.com.rallaren.selsator.views.card

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/**
 * Card expiry field, typed as "MM/AA"; month and year are read from either side of the slash.
 */
class CardExpirationDateEditText(context: Context, attrs: AttributeSet?) : TextInputEditText(context, attrs) {
    val month: String
        get() = text.toString().substringBefore('/').trim()

    /**
     * Empty until a slash is typed; the default substringAfter would return the whole text
     * instead.
     */
    val year: String
        get() = text.toString().substringAfter('/', "").trim()
}
