package mx.com.rallaren.selsator.ui.enrollment

import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation

import base.BaseActivity

import app.ui.binding.EnrollmentBinding

import app.license3.LicenseService
import app.license3.SignatureManager

import app.util.PreferenceStore

import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

import mx.com.rallaren.selsator.jal.R

import cn.pedant.SweetAlert.SweetAlertDialog

/**
 * Hosts the enrollment flow and picks its first screen from the step saved in PreferenceStore, so
 * an interrupted enrollment can be resumed.
 */
class EnrollmentActivity : BaseActivity() {

    private var toolbar: Toolbar? = null
    private var navController: NavController? = null
    private lateinit var binding: EnrollmentBinding

    /**
     * Convierte el valor almacenado en PreferenceStore
     * en un número de paso esperado.
     *
     * Escenarios posibles:
     * - 0 → no hay información
     * - 1 → paso licencia
     * - 2 → paso faceId
     * - 3 → paso SMS
     */
    private fun getStep(): Int {

        // Verifica si existe la llave del paso guardado.
        if (!PreferenceStore.contains("step")) {
            // A missing "step" key is treated like a fresh start, the same as any unknown value.
            return 0
        }

        // Obtiene el paso almacenado.
        val step = PreferenceStore.getInt("step")

        // Convierte el valor almacenado en un paso válido.
        return when (step) {
            // Only 1, 2 and 3 pass through. A corrupted or out-of-range stored value, such as 7,
            // collapses to 0 and restarts at license capture.
            1 -> 1
            2 -> 2
            3 -> 3
            else -> 0
        }
    }

    /**
     * Obtiene el número de licencia almacenado y elimina
     * todos los datos asociados a la misma.
     *
     * Flujo:
     * 1. Verifica que exista una licencia guardada.
     * 2. Elimina el paso registrado para reiniciar el flujo.
     * 3. Elimina la licencia almacenada.
     * 4. Limpia la firma relacionada.
     * 5. Elimina el folio almacenado en preferencias.
     */
    private fun clearStoredLicense() {

        // Without a stored license there is nothing to clean up, so "step" is left untouched as
        // well.
        if (!PreferenceStore.contains("idelicense")) {
            // No existe licencia registrada previamente.
            return
        }

        // Reinicia el paso actual del proceso.
        PreferenceStore.remove("step")

        // Obtiene el número de la licencia antes de eliminarlo.
        val idLicense = PreferenceStore.getInt("idelicense")

        // Elimina la licencia guardada.
        LicenseService.deleteLicense(idLicense)

        // Elimina el indicador de licencia en preferencias.
        PreferenceStore.remove("idelicense")

        // The folio is read before its key is removed because the signature lookup needs it. This
        // assumes "numlicense" is always stored together with "idelicense".
        val folio = PreferenceStore.getString("numlicense")!!

        // Elimina la firma asociada a la licencia.
        SignatureManager.removeSignature(folio)

        // Removing this key last means the license, its signature and its folio are all gone
        // before the flow restarts.
        PreferenceStore.remove("numlicense")

    }

    /**
     * Configura el controlador de navegación del Navigation Component.
     */
    private fun setupNavigation() {
        // Obtiene el NavController del fragmento anfitrión definido en el layout.
        val navHost = Navigation.findNavController(this, R.id.nav_host_fragment)

        // Guarda el NavController obtenido.
        navController = navHost

        // Configuración básica de la barra superior.
        val appBarConfiguration = AppBarConfiguration.Builder().build()

        // Enlaza el NavController con la barra superior.
        NavigationUI.setupActionBarWithNavController(this, navController!!, appBarConfiguration)
    }

    /**
     * Configura la barra de herramientas principal de la actividad.
     */
    private fun setupToolbar() {
        // Obtiene la referencia de la Toolbar desde el layout.
        toolbar = findViewById(R.id.toolbar)

        // Registra la Toolbar como ActionBar de la actividad.
        toolbar?.let { setSupportActionBar(it) }
    }

    /**
     * Muestra la ventana de aviso cuando se detecta
     * un proceso de alta incompleto.
     *
     * Permite al usuario iniciar un nuevo proceso
     * o continuar desde el último paso guardado.
     */
    private fun showEnrollDialog(step: Int) {
        // The dialog cannot be cancelled, so the user has to choose between starting over and
        // continuing.
        val dialog = SweetAlertDialog(this, 3).apply {
            setCancelable(false)
            setTitleText(getString(R.string.str_dialog_title_warning))
                .setContentText(
                    getString(R.string.str_dialog_enroll_exist)
                )
                .setConfirmText(getString(R.string.str_dialog_button_enroll_new))
                .setConfirmClickListener { clicked ->
                    onEnrollNewClicked(this@EnrollmentActivity, step, clicked)
                }
                .setCancelText(getString(R.string.str_dialog_button_enroll_continue))
                .setCancelClickListener { clicked ->
                    dismissDialog(clicked)
                }
        }
        dialog.show()
    }

    /**
     * Acción del botón "Iniciar nuevo proceso".
     *
     * Elimina los datos previos y reinicia
     * el flujo desde la captura de licencia.
     */
    private fun onEnrollNewClicked(
        activity: EnrollmentActivity,
        step: Int,
        dialogInstance: SweetAlertDialog  // ← referencia explícita
    ) {
        // The dialog is closed before navigating so it does not stay on top of the license screen.
        dialogInstance.dismissWithAnimation()
        activity.clearStoredLicense()

        // Pops the screen that was resumed (faceId for step 2, SMS for step 3) so Back from
        // license capture does not return to it. For any other step no pop is applied.
        val licenseOptions = when (step) {
            2 -> NavOptions.Builder()
                .setPopUpTo(R.id.faceIdFragment, true).build()
            3 -> NavOptions.Builder()
                .setPopUpTo(R.id.sendSmsFragment, true).build()
            else -> null
        }

        // Stored data has already been cleared, so license capture starts with no earlier license.
        activity.navController!!.navigate(R.id.licenseDataFragment, null, licenseOptions)
    }

    /**
     * Cierra la ventana de aviso.
     *
     * Continúa con el último proceso guardado.
     */
    private fun dismissDialog(dialog: SweetAlertDialog) {
        dialog.dismissWithAnimation()
    }

    /**
     * Administra la navegación inicial de la aplicación.
     */
    private fun navigateToStartDestination() {

        // Steps 0 and 1 both go to license capture and pop any existing copy of it, so only one
        // instance stays on the back stack.
        if (getStep() == 0) {

            // No existen datos previos.
            // Continúa con el flujo normal.
            val options = NavOptions.Builder().setPopUpTo(R.id.licenseDataFragment, true).build()
            navController!!.navigate(
                R.id.licenseDataFragment,
                null,
                options
            )

        } else if (getStep() == 1) {

            // El proceso quedó en la captura de la licencia.
            // Se reanuda desde la captura de la licencia.
            val options = NavOptions.Builder().setPopUpTo(R.id.licenseDataFragment, true).build()
            navController!!.navigate(
                R.id.licenseDataFragment,
                null,
                options
            )
        } else if (getStep() == 2) {

            // Existe una licencia previa.
            // Se salta la lectura de la licencia y continúa el proceso.
            showEnrollDialog(2)
            // Popping license capture inclusively removes it from the back stack, so Back from
            // faceId does not reopen license capture.
            val options =
                NavOptions.Builder().setPopUpTo(R.id.licenseDataFragment, true).build()
            navController!!.navigate(
                R.id.faceIdFragment,
                null,
                options
            )

        } else if (getStep() == 3) {

            // Existe una licencia previa.
            // Se salta la lectura de la licencia y continúa el proceso.
            showEnrollDialog(3)
            // Same back-stack rule as step 2: license capture is popped, so Back from the SMS
            // screen leaves the flow.
            val options =
                NavOptions.Builder().setPopUpTo(R.id.licenseDataFragment, true).build()
            navController!!.navigate(
                R.id.sendSmsFragment,
                null,
                options
            )
        }

    }

    /**
     * The order matters here. The content view must be set before the toolbar and nav host can be
     * found, and the NavController must exist before the start destination is chosen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = EnrollmentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Configura la barra superior.
        setupToolbar()

        // Inicializa el controlador de navegación.
        setupNavigation()

        // Administra la navegación inicial.
        navigateToStartDestination()
    }

    /**
     * Administra el evento del botón regresar de la Toolbar.
     *
     * @param item ítem seleccionado en la barra superior.
     *
     * @return true si el evento fue consumido correctamente.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar Up button is handled like the system Back button, so both follow the same
        // back stack.
        if (item.itemId == android.R.id.home) {
            // Ejecuta la acción equivalente al botón físico Atrás.
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
