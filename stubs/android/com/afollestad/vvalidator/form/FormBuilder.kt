/*
 * Stand-in for vvalidator (com.afollestad:vvalidator, not served): a form's fields and its submit
 * button, which runs the submit action only when every field passes its rules.
 */
package com.afollestad.vvalidator.form

import android.view.View
import com.afollestad.vvalidator.field.Field
import com.afollestad.vvalidator.field.input.InputLayoutField
import com.google.android.material.textfield.TextInputLayout

class FormBuilder(private val container: FormContainer) {
    private val fields = mutableListOf<Field<*, *, *>>()
    private var submitView: View? = null
    private var realTime = false

    fun inputLayout(id: Int, name: String? = null, builder: InputLayoutField.() -> Unit): InputLayoutField {
        val layout = container.findView<TextInputLayout>(id)
        val field = InputLayoutField(container, layout, name ?: container.context.resources.getResourceEntryName(id))
        field.builder()
        fields.add(field)
        return field
    }

    fun submitWith(id: Int, onSubmit: () -> Unit) {
        submitView = container.findView<View>(id).apply {
            setOnClickListener { if (validate()) onSubmit() }
        }
    }

    /** Validates every field, each showing its own errors; after the first try fields revalidate as they change. */
    fun validate(): Boolean {
        val valid = fields.map { it.validate() }.all { it.isEmpty() }
        if (!realTime) {
            realTime = true
            fields.forEach { it.startRealTimeValidation(REAL_TIME_DEBOUNCE_MS) }
        }
        return valid
    }

    fun destroy() {
        submitView?.setOnClickListener(null)
        submitView = null
        fields.clear()
    }

    private companion object {
        const val REAL_TIME_DEBOUNCE_MS = 300
    }
}
