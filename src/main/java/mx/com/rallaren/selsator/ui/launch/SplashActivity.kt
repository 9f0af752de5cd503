/*
 * Decides at launch whether to fetch configuration or go straight to HomeActivity. With a
 * connection, it passes the stored "version_local_db" value, or "1.0.0" if there is none, to the
 * presenter. onVersionChecked saves the returned version, then either refreshes ConfigManager and
 * requests it again or opens home once the configuration is complete. Without a connection, it
 * opens home only if the configuration is already full; otherwise a dialog retries. showError and
 * hideProgress show and hide a status panel, so binding must be inflated before checkVersion runs.
 */
package mx.com.rallaren.selsator.ui.launch

import android.content.Intent
import android.os.Bundle
import android.view.View
import base.BaseActivity
import app.license3.ConfigManager
import app.ui.binding.SplashBinding
import app.util.AppUtils
import app.util.PreferenceStore
import mx.com.rallaren.selsator.jal.R
import mx.com.rallaren.selsator.ui.HomeActivity
import cn.pedant.SweetAlert.SweetAlertDialog
import splash.SplashPresenterImpl
import splash.SplashView
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class SplashActivity : BaseActivity(), SplashView {

    private var presenter: SplashView.SplashPresenter = SplashPresenterImpl(this)
    private lateinit var binding: SplashBinding

    private fun checkVersion() {

        if (AppUtils.hasInternetConnection(this)) {
            if (PreferenceStore.contains("version_local_db")) {
                val localVersion = PreferenceStore.getString("version_local_db")
                presenter.loadVersion(localVersion!!)
            } else {
                presenter.loadVersion("1.0.0")
            }
        } else {
            if (ConfigManager.hasFullConfig()) {
                launchHomeDelayed()
            } else {
                showNoInternetDialog()
            }
        }
    }

    private fun showNoInternetDialog() {
        val dialog = SweetAlertDialog(this, 1).apply {
            // The dialog cannot be dismissed with the back button; its button runs checkVersion
            // again, so the dialog reappears until there is a connection or a full configuration.
            setCancelable(false)
            setTitleText(getString(R.string.str_dialog_title_error))
            setContentText(getString(R.string.str_dialog_no_internet))
            setConfirmText(getString(R.string.str_dialog_button_ok))
            setConfirmClickListener {
                it.dismissWithAnimation()
                checkVersion()
            }
        }
        dialog.show()
    }

    private fun launchHomeDelayed() {
        // A new single-thread executor starts HomeActivity 100 ms later, off the main thread;
        // finish closes the splash so the back button does not return to it.
        Executors.newSingleThreadScheduledExecutor().schedule(
            {
                startActivity(Intent(this, HomeActivity::class.java))
                finish()
            },
            100L,
            TimeUnit.MILLISECONDS
        )
    }

    override fun onVersionChecked(version: Boolean, versionStr: String) {
        PreferenceStore.putString("version_local_db", versionStr)
        // Trace: false, or true with an incomplete configuration, refreshes and requests again;
        // only true with a full configuration goes home from here.
        if (!version) {
            ConfigManager.refresh()
            presenter.requestVersion(versionStr, 20)
        } else {
            if (!ConfigManager.hasFullConfig()) {
                ConfigManager.refresh()
                presenter.requestVersion(versionStr, 20)
            } else {
                launchHomeDelayed()
            }
        }
    }

    override fun onCheckFinished() {
        launchHomeDelayed()
    }

    /**
     * Messages are ignored on this screen.
     */
    override fun showMessage(message: String) {}

    override fun hideProgress() {
        binding.layoutConfig.visibility = View.GONE
    }

    override fun showError(message: String) {
        binding.layoutConfig.visibility = View.VISIBLE
        binding.tvActionConfig.text = message
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        checkVersion()
    }
}
