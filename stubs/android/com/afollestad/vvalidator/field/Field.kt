/*
 * Stand-in for vvalidator (com.afollestad:vvalidator, not served): a validated view of a form, its
 * value and its errors.
 */
package com.afollestad.vvalidator.field

import android.view.View
import com.afollestad.vvalidator.form.FormContainer
import com.afollestad.vvalidator.rule.Rule

abstract class Field<F, V : View, T>(
    val container: FormContainer,
    val view: V,
    val name: String
) {
    private val rules = mutableListOf<Rule>()
    private var errorsListener: ((V, List<FieldError>) -> Unit)? = null

    fun addRule(rule: Rule): Rule {
        rules.add(rule)
        return rule
    }

    /** The rules the builder adds apply only while [condition] holds. */
    fun withCondition(condition: () -> Boolean, builder: F.() -> Unit): Field<F, V, T> {
        val from = rules.size
        @Suppress("UNCHECKED_CAST")
        (this as F).builder()
        for (i in from until rules.size) rules[i].condition = condition
        return this
    }

    /** Sets the one listener that shows this field's errors. */
    fun onErrorsChanged(listener: (V, List<FieldError>) -> Unit) {
        errorsListener = listener
    }

    abstract fun createValue(index: Int, name: String): FieldValue<T>?

    abstract fun startRealTimeValidation(debounceMs: Int)

    fun validate(): List<FieldError> {
        val value = createValue(0, name)?.value
        val errors = rules.filter { it.condition() && !it.isValid(value) }.map { FieldError(name, it.text) }
        errorsListener?.invoke(view, errors)
        return errors
    }
}

open class FieldValue<T>(val index: Int, val name: String, val value: T)

class TextFieldValue(index: Int, name: String, value: CharSequence) : FieldValue<CharSequence?>(index, name, value)

class FieldError(val name: String, val description: String?) {
    override fun toString(): String = description ?: "$name is not valid"
}
