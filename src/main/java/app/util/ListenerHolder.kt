/*
 * Holds one optional listener, replaced by each setListener call; the nested Listener interface
 * declares no methods.
 */
package app.util

import android.content.Context
import mx.com.rallaren.selsator.App

 class ListenerHolder {
     interface Listener

     private val context:Context = App.context
     private var listener: ListenerHolder.Listener? = null


     fun setListener(listener: ListenerHolder.Listener?) {
         this.listener = listener
     }


 }
