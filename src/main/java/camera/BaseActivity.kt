/*
 * Base activity whose onCreate inflates the subclass layout, binds ButterKnife views, sets up an
 * optional toolbar and then calls the onViewsReady hook.
 */
package camera

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import butterknife.ButterKnife

abstract class BaseActivity : AppCompatActivity(){

    protected var toolbar: Toolbar? = null
        private set

    private fun bindViews() {

        ButterKnife.bind(this)
    }

    /**
     * Returns the id of the layout to be injected into this activity.
     */
    @get:LayoutRes
    protected abstract val layoutId: Int

    open fun onViewsReady() {

    }

    open fun initToolbar() {
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        this.toolbar = toolbar
        if (toolbar != null) {
            setSupportActionBar(toolbar)
        }
    }

    /**
     * The layout must be set first, because binding and the toolbar lookup search the inflated
     * views; onViewsReady runs last so overrides see both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        bindViews()
        initToolbar()
        onViewsReady()
    }
}
