package mx.com.rallaren.selsator.views.card

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/**
 * Card security code field.
 */
class CvvEditText(context: Context, attrs: AttributeSet?) : TextInputEditText(context, attrs)
