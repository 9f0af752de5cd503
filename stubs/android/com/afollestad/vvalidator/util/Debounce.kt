/*
 * Stand-in for vvalidator (com.afollestad:vvalidator, not served): text-change listening with a
 * delay, so a field revalidates once the user pauses.
 */
package com.afollestad.vvalidator.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

fun EditText.addDebouncedListener(debounceMs: Int, onChanged: () -> Unit) {
    val run = Runnable { onChanged() }
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            removeCallbacks(run)
            postDelayed(run, debounceMs.toLong())
        }
    })
}
