/*
 * Ties a form's teardown to a lifecycle: when the observed owner reaches ON_DESTROY, the wrapped
 * form builder's destroy is called.
 */
package com.afollestad.vvalidator

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.afollestad.vvalidator.form.FormBuilder

internal class DestroyLifecycleObserver(private val form: FormBuilder) : LifecycleObserver {

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroy() {
    form.destroy()
  }
}
