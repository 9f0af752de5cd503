/*
 * Hosts a navigation graph and, once views are ready, reads a camera type id and an extra string
 * from the launching intent, sets up the action bar with the nav controller, then opens the
 * scanner or photo destination for that type. Each destination path makes the toolbar transparent,
 * pops the current back-stack entry and navigates, passing a BARCODETYPE or ARGS bundle where
 * needed. The action bar's Up button is routed to back handling.
 */
package com.rallaren.cameralibrary

import android.graphics.Color
import android.view.MenuItem
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.Navigation
import butterknife.BindView
import camera.BaseActivity
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI as NavigationSetup
import mx.com.rallaren.selsator.jal.R

class CameraActivity : BaseActivity() {

    @BindView(R.id.container)
    lateinit var container: FrameLayout

    private var navController: NavController? = null
    /**
     * Holds the raw CAMERATYPE extra; it is -1 when the extra is absent, and CameraType.fromValue
     * then throws IllegalStateException.
     */
    private var cameraTypeId = 0
    private var args: String? = null


    private fun readIntent() {
        intent?.let {
            intent.also {
                cameraTypeId = it.getIntExtra("CAMERATYPE", -1)
                args = it.getStringExtra("ARGS")
            }
        }
    }

    private fun setUpNavigation() {
        navController = Navigation.findNavController(this, R.id.navHostFragment)
        val appBarConfiguration = AppBarConfiguration.Builder().build()
        NavigationSetup.setupActionBarWithNavController(this, navController!!, appBarConfiguration)
    }

    private fun navigateByCameraType() {
        when (CameraType.fromValue(cameraTypeId)) {
            CameraType.FACE_SCANNER -> navigateToFaceScanner()
            CameraType.BARCODE_SCANNER -> navigateToBarcodeScanner()
            CameraType.DATAMATRIX_SCANNER -> navigateToBarcodeScanner()
            CameraType.COSMO_BARCODE_SCANNER -> navigateToCosmoBarcodeScanner()
            CameraType.PHOTO -> navigateToPhoto()
        }
    }

    private fun navigateToBarcodeScanner() {
        clearBackground()
        navController?.popBackStack()
        // Compares against the enum ordinal, not its value; both are 2 for DATAMATRIX_SCANNER, so
        // that type sends BARCODETYPE 1 and BARCODE_SCANNER sends 0.
        val arg = if (cameraTypeId == CameraType.DATAMATRIX_SCANNER.ordinal)
            bundleOf("BARCODETYPE" to 1)
        else
            bundleOf("BARCODETYPE" to 0)

        navController?.navigate(R.id.barcode_scanner, arg)
    }

    private fun navigateToCosmoBarcodeScanner() {
        clearBackground()
        navController?.popBackStack()
        val arg = bundleOf("BARCODETYPE" to 2)
        navController?.navigate(R.id.barcode_scanner, arg)

    }

    private fun navigateToFaceScanner() {
        clearBackground()
        // Without an ARGS extra nothing is popped or navigated; only the toolbar is cleared.
        args?.let {
            navController?.popBackStack()
            navController?.navigate(R.id.face_scanner, bundleOf("ARGS" to args))
        }
    }

    private fun navigateToPhoto() {
        clearBackground()
        navController?.popBackStack()
        navController?.navigate(R.id.photo)
    }

    override val layoutId: Int
        get() = R.layout.activity_camera

    override fun onViewsReady() {
        // Order matters: the type id must be read and navController set before
        // navigateByCameraType uses them.
        super.onViewsReady()
        readIntent()
        setUpNavigation()
        navigateByCameraType()
    }

    fun clearBackground() {
        toolbar?.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action bar's Up arrow behaves like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
