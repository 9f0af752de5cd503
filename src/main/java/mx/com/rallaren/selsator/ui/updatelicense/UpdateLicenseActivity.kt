/*
 * Hosts the license-update navigation graph. onCreate copies four intent extras into
 * PreferenceStore, then inflates the layout, installs the toolbar as the action bar and ties the
 * nav controller to it. Order matters: setupToolbar must run before setupNavigation, because
 * setupActionBarWithNavController updates the support action bar set there. The fields only mirror
 * the extras; nothing shown reads them back.
 */
package mx.com.rallaren.selsator.ui.updatelicense

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.Navigation
import base.BaseActivity
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.ui.binding.UpdateLicenseBinding
import mx.com.rallaren.selsator.jal.R
import app.util.PreferenceStore

class UpdateLicenseActivity : BaseActivity() {
    private var toolbar: Toolbar? = null
    private var navController: NavController? = null
    private var licenseId = 0
    private lateinit var binding: UpdateLicenseBinding
    private var missingModule: Boolean = false
    private var validityId = 0
    private var paymentRecordId = 0

    private fun setupNavigation() {
        // This needs setContentView to have run, because the nav host is looked up in the inflated
        // layout.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        // The app-bar configuration is built with defaults and tied to the toolbar.
        val appBarConfiguration = AppBarConfiguration.Builder().build()
        NavigationUI.setupActionBarWithNavController(this, navController!!, appBarConfiguration)
    }

    private fun setupToolbar() {
        toolbar = findViewById(R.id.toolbar)
        // If the layout has no toolbar, no support action bar is set here.
        if (toolbar != null) {
            setSupportActionBar(toolbar)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Absent extras store 0 or false, so readers of these keys cannot tell a missing extra
        // from an id of 0.
        licenseId = intent.getIntExtra("idelicense", 0)
        // The first two keys are renamed on the way in ("idelicense" becomes "rlicence",
        // "missingmodule" becomes "rmodule"); "idVigencia" and "idRegistroPago" keep their names.
        PreferenceStore.putInt("rlicence", licenseId)
        missingModule = intent.getBooleanExtra("missingmodule",false)
        PreferenceStore.putBoolean("rmodule",missingModule)
        validityId = intent.getIntExtra("idVigencia",0)
        PreferenceStore.putInt("idVigencia", validityId)
        paymentRecordId = intent.getIntExtra("idRegistroPago",0)
        PreferenceStore.putInt("idRegistroPago", paymentRecordId)
        // The extras are stored first: the nav host creates the fragments, which read them, while
        // the layout inflates.
        binding = UpdateLicenseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        setupNavigation()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's up arrow is treated as a back press. Every other item goes to the
                // superclass.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
