/*
 * TextInputLayout that turns off hint animation at construction and looks up a private one-boolean
 * TextInputLayout method by reflection. After every invalidate it calls that method with false.
 * Lookup and invoke failures are only printed, so the layout keeps its ordinary behavior when the
 * method is missing.
 */
package mx.com.rallaren.selsator.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout
import java.lang.reflect.Method

class CollapsedHintTextInputLayout(context: Context?, attrs: AttributeSet?) :
    TextInputLayout(context!!, attrs) {
    var collapseHintMethod: Method? = null
    fun initCollapseHintMethod() {
        setHintAnimationEnabled(false)
        try {
            // TextInputLayout's internal hint-collapsing method, looked up by its name
            val declaredMethod =
                TextInputLayout::class.java.getDeclaredMethod("y", Boolean::class.javaPrimitiveType)
            collapseHintMethod = declaredMethod
            declaredMethod?.isAccessible = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun invalidate() {
        super.invalidate()
        try {
            // A failed lookup leaves the method null, so the !! throws and the catch prints it
            // like any invoke error.
            collapseHintMethod!!.invoke(this, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Kotlin runs initializers in declaration order, so this follows the null initializer of
     * collapseHintMethod; placed above it, the found method would be overwritten with null.
     */
    init {
        initCollapseHintMethod()
    }
}
