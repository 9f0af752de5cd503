/*
 * Stand-in for vvalidator (com.afollestad:vvalidator, not served): a TextInputLayout's text field,
 * whose errors show on the layout.
 */
package com.afollestad.vvalidator.field.input

import com.afollestad.vvalidator.form.FormContainer
import com.afollestad.vvalidator.rule.EmailRule
import com.google.android.material.textfield.TextInputLayout

class InputLayoutField(container: FormContainer, val layout: TextInputLayout, name: String) :
    InputField(container, layout.editText ?: throw IllegalArgumentException("$name holds no EditText"), name) {

    init {
        onErrorsChanged { _, errors -> layout.error = errors.firstOrNull()?.toString() }
    }

    fun isNotEmpty() = notEmpty()

    fun isEmail() = addRule(EmailRule())
}
