package mx.com.rallaren.selsator.views.card

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/**
 * Card number field; the number is read without the spaces typed between its groups.
 */
class CardNumberEditText(context: Context, attrs: AttributeSet?) : TextInputEditText(context, attrs) {
    /**
     * Only spaces are removed; dashes or other separators stay in the number.
     */
    val cardNumber: String
        get() = text.toString().replace(" ", "")
}
