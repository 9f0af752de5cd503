/*
 * Exercises the app's start and Home screen under Robolectric, seeding the configuration store
 * before each test with storeConfig. The splash test follows started activities until the screen
 * settles and expects Home with the configuration fetched; the offline test cuts the network and
 * expects the splash to stay with a retry dialog. The drawer tests build HomeActivity directly,
 * checking item visibility against the stored flags and the fragment each item opens, and the last
 * test follows the new licence screen's button to the appointment activity.
 */
package mx.com.rallaren.selsator.ui

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.MenuItem
import androidx.navigation.Navigation
import app.license2.ConfigEntity
import app.license3.ConfigManager
import cn.pedant.SweetAlert.SweetAlertDialog
import com.google.android.material.navigation.NavigationView
import mx.com.rallaren.selsator.jal.R
import mx.com.rallaren.selsator.ui.launch.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testutil.idleMainUntil
import testutil.startAndFollow
import testutil.visibleTexts

/**
 * The start: splash and its configuration sync, then Home with the drawer the configuration
 * enables, and the screens the drawer opens.
 */
@RunWith(RobolectricTestRunner::class)
class HomeScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun storeConfig(vararg rows: Pair<String, String>) {
        // Waits until refresh has left the store empty, then saves the rows and waits until all
        // are readable, so each test starts from exactly these rows; with no rows the store stays
        // empty.
        ConfigManager.refresh()
        idleMainUntil { ConfigManager.getStore.getConfigs().isEmpty() }
        ConfigManager.getStore.saveConfigs(rows.map { ConfigEntity(key = it.first, value = it.second) })
        idleMainUntil { ConfigManager.getStore.getConfigs().size == rows.size }
    }

    private fun splash() = Intent(app, SplashActivity::class.java)

    /** Runs against the backend stand-in (stubs/server), which build/test.sh starts. */
    @Test
    fun splashDownloadsTheConfigurationAndGoesHome() {
        storeConfig()
        val screen = startAndFollow(splash())
        assertTrue(screen is HomeActivity)
        assertTrue(ConfigManager.hasFullConfig())
        assertTrue(ConfigManager.isNewsMenuEnabled)
    }

    @Test
    fun offlineWithoutConfigurationAsksToRetry() {
        storeConfig()
        // Both the default network and the active network info are cleared, so the app finds no
        // connection.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setDefaultNetworkActive(false)
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        // A short 500 ms wait suffices, since the splash is expected to stay put.
        val screen = startAndFollow(splash(), 500)
        assertTrue(screen is SplashActivity)
        // The latest dialog has to be the SweetAlertDialog the splash shows.
        val dialog = ShadowDialog.getLatestDialog() as SweetAlertDialog
        assertTrue(dialog.isShowing)
        assertTrue(visibleTexts(dialog.window!!.decorView).contains(app.getString(R.string.str_dialog_no_internet)))
    }

    @Test
    fun drawerShowsOnlyTheItemsItsFlagsEnable() {
        // Legal is not listed and new licence is "0", so both stay hidden along with the licence
        // group, while the general group shows.
        storeConfig("MENU_LIC_NOTICIAS" to "1", "MENU_LIC_CONTACT" to "1", "MENU_LIC_NUEVA" to "0")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val menu = home.findViewById<NavigationView>(R.id.nav_view).menu
        assertTrue(menu.findItem(R.id.nav_general_group).isVisible)
        assertTrue(menu.findItem(R.id.nav_news).isVisible)
        assertTrue(menu.findItem(R.id.nav_contact).isVisible)
        assertFalse(menu.findItem(R.id.nav_legal).isVisible)
        assertFalse(menu.findItem(R.id.nav_license_group).isVisible)
        assertFalse(menu.findItem(R.id.nav_new_license).isVisible)
    }

    @Test
    fun eachDrawerItemOpensItsScreen() {
        storeConfig("MENU_LIC_NOTICIAS" to "1", "URL_NOTICIAS" to "http://127.0.0.1:8765/noticias")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val menu = home.findViewById<NavigationView>(R.id.nav_view).menu
        val navController = Navigation.findNavController(home, R.id.nav_host_fragment)
        // mapOf keeps insertion order, so the last item selected is the virtual licence, which the
        // final assertion checks against the controller.
        val opened = mapOf(
            R.id.nav_news to NewsFragment::class.java,
            R.id.nav_legal to LegalFragment::class.java,
            R.id.nav_contact to ContactFragment::class.java,
            R.id.nav_notice_of_privacy to WebViewFragment::class.java,
            R.id.nav_new_license to NewLicenseFragment::class.java,
            R.id.nav_virtual_license to LicenseNewFragment::class.java
        )
        val host = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        for ((item, fragment) in opened) {
            home.onNavigationItemSelected(menu.findItem(item) as MenuItem)
            // Navigation completes on the main looper, so this idles until the host's primary
            // fragment is the expected class.
            idleMainUntil { host.childFragmentManager.primaryNavigationFragment?.javaClass == fragment }
            assertEquals(fragment, host.childFragmentManager.primaryNavigationFragment!!.javaClass)
        }
        assertEquals(R.id.nav_virtual_license, navController.currentDestination!!.id)
    }

    @Test
    fun newLicenseScreenOpensTheAppointmentOnceLocationIsGranted() {
        // Location is granted before Home is built, so the button press runs with the permission
        // in place.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        Navigation.findNavController(home, R.id.nav_host_fragment).navigate(R.id.nav_new_license)
        // Idles so the navigation completes and the new licence screen's button is in the view
        // tree.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        home.findViewById<android.view.View>(R.id.btnNewAppointment).performClick()
        // nextStartedActivity returns the intent passed to startActivity, so its target class is
        // compared.
        assertEquals(mx.com.rallaren.selsator.ui.appointment.AppointmentActivity::class.java.name,
            shadowOf(home).nextStartedActivity.component!!.className)
    }
}
