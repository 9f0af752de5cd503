/*
 * Stand-in for vvalidator (com.afollestad:vvalidator, not served): the screen a form's views are
 * looked up in.
 */
package com.afollestad.vvalidator.form

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment

class FormContainer(private val fragment: Fragment) {
    val context: Context
        get() = fragment.requireContext()

    fun <V : View> findView(id: Int): V =
        fragment.requireView().findViewById(id)
            ?: throw IllegalArgumentException("No view ${context.resources.getResourceName(id)} in the form")
}
