package mx.com.rallaren.selsator.views.card

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/**
 * Cardholder name field, as printed on the card.
 */
class CardholderNameEditText(context: Context, attrs: AttributeSet?) : TextInputEditText(context, attrs)
