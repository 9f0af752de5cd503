/*
 * Binds an EditText to the field framework: the first validation error is shown on the view, the
 * view's text becomes the field value, and real-time mode revalidates on edits.
 */
package com.afollestad.vvalidator.field.input

import android.widget.EditText
import com.afollestad.vvalidator.field.Field
import com.afollestad.vvalidator.field.FieldValue
import com.afollestad.vvalidator.field.TextFieldValue
import com.afollestad.vvalidator.form.FormContainer
import com.afollestad.vvalidator.rule.NotEmptyRule
import com.afollestad.vvalidator.rule.Rule
import com.afollestad.vvalidator.util.addDebouncedListener

open class InputField(
  container: FormContainer,
  view: EditText,
  name: String
) : Field<InputField, EditText, CharSequence?>(container, view, name) {

  init {
    // Shows the first error, if any, on the input view.
    onErrorsChanged { _, errors ->
      view.error = errors.firstOrNull()?.toString()
    }
  }

  override fun createValue(
    index: Int,
    name: String
  ): FieldValue<CharSequence?>? {
    // A null text yields no value at all, rather than an empty one.
    return view.text?.let { TextFieldValue(index, name, it) }
  }

  override fun startRealTimeValidation(debounceMs: Int) {
    // Real-time mode runs validate() from a text listener on the view, set up with the given
    // debounceMs.
    view.addDebouncedListener(debounceMs) { validate() }
  }

  // The builder's rules only apply while the trimmed text is not empty.
  fun isEmptyOr(builder: InputField.() -> Unit): Field<InputField, EditText, CharSequence?> {
    // Because of trim(), whitespace-only text such as "  " counts as empty and the builder's rules
    // are skipped.
    return withCondition({ view.text.trim().isNotEmpty() }, builder)
  }

  fun notEmpty() = addRule(NotEmptyRule())

  fun custom() = addRule(Rule())
}
