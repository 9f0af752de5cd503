/*
 * Drives the splash screen's two backend steps. loadVersion checks the stored configuration
 * version, and requestVersion downloads the configuration list and saves it. Each request runs on
 * the io scheduler and reports to the view on the main thread. On success the view's progress is
 * hidden and the view is called back, and any error goes to onFailure. Progress text is shown
 * through view.showError.
 */
package splash

import app.api.models.CheckVersionResponse
import app.license3.ConfigManager
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import mx.com.rallaren.selsator.models.ConfigResponse
import selsator.api.LicenseApi
import selsator.api.RetrofitClient

/**
 * Checks the app's configuration version with the backend (ValidaConfiguracion) and downloads
 * the configuration list (ObtieneListadoConfiguraciones) into the config store.
 */
class SplashPresenterImpl(private val view: SplashView) : SplashView.SplashPresenter {

    /**
     * The base URL is set on the shared client before each create. Its path is kept, while the
     * scheme, host and port come from the server setting.
     */
    private fun api(): LicenseApi {
        RetrofitClient.setBaseUrl("https://api.backend.example/multi/appmov/")
        return RetrofitClient.create(LicenseApi::class.java)
    }

    override fun loadVersion(localVersion: String) {
        view.showError("Verificando versión")
        api().validateConfiguration(PROJECT_ID, localVersion)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<CheckVersionResponse> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(response: CheckVersionResponse) {
                    view.hideProgress()
                    // A null versionStr in the response falls back to the version that was sent.
                    view.onVersionChecked(response.validation, response.versionStr ?: localVersion)
                }
                override fun onError(e: Throwable) = onFailure(e)
                override fun onComplete() {}
            })
    }

    override fun requestVersion(versionStr: String, idProject: Int) {
        view.showError("Descargando configuración")
        api().getConfigurations(versionStr, idProject)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ConfigResponse> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(response: ConfigResponse) {
                    // A null configList is saved as an empty list.
                    ConfigManager.getStore.saveConfigs(response.configList.orEmpty())
                    view.hideProgress()
                    view.onCheckFinished()
                }
                override fun onError(e: Throwable) = onFailure(e)
                override fun onComplete() {}
            })
    }

    /** Without the server the app goes on when a full configuration is already stored. */
    private fun onFailure(e: Throwable) {
        view.hideProgress()
        if (ConfigManager.hasFullConfig()) view.onCheckFinished()
        else view.showError(e.message ?: "Sin conexión con el servidor")
    }

    private companion object {
        const val PROJECT_ID = 20
    }
}
