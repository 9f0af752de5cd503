/*
 * Stand-in for vvalidator (com.afollestad:vvalidator, not served): the form DSL a fragment opens
 * with form { ... }. Only the members the app calls; see README.
 */
package com.afollestad.vvalidator

import androidx.fragment.app.Fragment
import com.afollestad.vvalidator.form.FormBuilder
import com.afollestad.vvalidator.form.FormContainer

/** Builds a form over this fragment's view; it is destroyed with the view. */
fun Fragment.form(builder: FormBuilder.() -> Unit): FormBuilder {
    val form = FormBuilder(FormContainer(this))
    form.builder()
    viewLifecycleOwner.lifecycle.addObserver(DestroyLifecycleObserver(form))
    return form
}
