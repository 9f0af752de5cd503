/*
 * Stand-in for vvalidator (com.afollestad:vvalidator, not served): the checks a field runs on its
 * value, each with the text shown when it fails.
 */
package com.afollestad.vvalidator.rule

import android.util.Patterns

open class Rule(private val check: (Any?) -> Boolean = { true }) {
    internal var condition: () -> Boolean = { true }
    var text: String? = null
        private set

    fun description(text: String): Rule {
        this.text = text
        return this
    }

    open fun isValid(value: Any?): Boolean = check(value)
}

class NotEmptyRule : Rule({ it?.toString()?.isNotBlank() == true })

class EmailRule : Rule({ it != null && Patterns.EMAIL_ADDRESS.matcher(it.toString().trim()).matches() })
