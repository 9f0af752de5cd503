/*
 * Hosts the app's main screen: a toolbar, a navigation drawer and a navigation host whose
 * destinations the drawer menu switches between. onCreate injects dependencies, then builds the
 * view in a fixed order: toolbar, navigation, drawer width, drawer header. Menu entries are
 * revealed from ConfigManager flags, and item taps go through onNavigationItemSelected rather than
 * NavigationUI's own listener. The header shows the user from LicenseService and is reloaded on
 * every drawer state change, falling back to a guest view when no user is stored.
 */
package mx.com.rallaren.selsator.ui

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.Navigation
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.google.android.material.navigation.NavigationView
import app.license2.LicenseEntity
import app.license3.ConfigManager
import app.license3.LicenseService
import app.ui.binding.HomeBinding
import app.ui.binding.ProfileHeaderBinding
import app.util.AppUtils
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import mx.com.rallaren.selsator.jal.R

class HomeActivity : BaseActivity(), DrawerLayout.DrawerListener,
    NavigationView.OnNavigationItemSelectedListener, GeneratedComponentManagerHolder {

    // The activity's part of the app's graph: its view models come from the graph's factory.
    private val componentManager by lazy { ActivityComponentManager(this) }

    /**
     * Null when the layout has no view with the toolbar id; in that case no support action bar is
     * set.
     */
    private var toolbar: Toolbar? = null
    /**
     * The user read by the last updateHeaderUser call, or null for a guest.
     */
    private var currentUser: LicenseEntity? = null
    private lateinit var binding: HomeBinding
    private lateinit var headerBinding: ProfileHeaderBinding

    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var navController: NavController

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Super's factory is passed in as the delegate, used for view models the graph does not
     * supply.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory())

    override fun onCreate(savedInstanceState: Bundle?) {
        (generatedComponent() as HomeActivityInjector).injectHomeActivity(this)
        super.onCreate(savedInstanceState)
        binding = HomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 1️⃣ Inicializar Toolbar
        setupToolbar()

        // 2️⃣ Inicializar NavigationController
        setupNavigation()
        // 3️⃣ Ajustar tamaño del drawer
        adjustDrawerWidth()

        // 4 Inicializar header del drawer
        setupHeader()
    }

    /**
     * Registers this activity as the drawer listener and sets the drawer panel to 85% of the
     * display width; multiplying before dividing keeps integer precision, e.g. 1080 px gives 1080
     * * 85 / 100 = 918 px.
     */
    private fun adjustDrawerWidth() {
        binding.drawer.addDrawerListener(this)

        val metrics = DisplayMetrics()
        this.windowManager.defaultDisplay.getMetrics(metrics)
        val params = binding.navigationView.layoutParams
        val width = metrics.widthPixels * 85 / 100
        params.width = width

        binding.navigationView.layoutParams = params
    }

    private fun setupHeader() {
        // Index 0 is the first header view of the NavigationView; the binding must exist before
        // updateHeaderUser touches its views.
        headerBinding = ProfileHeaderBinding.bind(binding.navigationView.getHeaderView(0))
        updateHeaderUser()
    }

    /**
     * Only ever switches entries on: each enabled flag shows its item and the group holding it,
     * e.g. with only isContactMenuEnabled true, nav_general_group and nav_contact become visible
     * and the licence group keeps whatever visibility the menu resource gives it.
     */
    private fun updateMenuVisibility() {
        val menu = binding.navigationView.menu
        val config = ConfigManager
        if (config.isEnrollmentMenuEnabled) {
            menu.findItem(R.id.nav_license_group).setVisible(true)
            menu.findItem(R.id.nav_virtual_license).setVisible(true)
        }
        if (config.isNewLicenseMenuEnabled) {
            menu.findItem(R.id.nav_license_group).setVisible(true)
            menu.findItem(R.id.nav_new_license).setVisible(true)
        }
        if (config.isNewsMenuEnabled) {
            menu.findItem(R.id.nav_general_group).setVisible(true)
            menu.findItem(R.id.nav_news).setVisible(true)
        }
        if (config.isLegalMenuEnabled) {
            menu.findItem(R.id.nav_general_group).setVisible(true)
            menu.findItem(R.id.nav_legal).setVisible(true)
        }
        if (config.isContactMenuEnabled) {
            menu.findItem(R.id.nav_general_group).setVisible(true)
            menu.findItem(R.id.nav_contact).setVisible(true)
        }
    }

    private fun setupNavigation() {
        navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        // These five destinations count as top level, so the toolbar shows the drawer toggle on
        // them instead of an up arrow; the fallback listener returns false when the controller has
        // nowhere to go up to.
        appBarConfiguration = AppBarConfiguration.Builder(
            R.id.nav_virtual_license,
            R.id.nav_legal,
            R.id.nav_contact,
            R.id.nav_news,
            R.id.nav_notice_of_privacy
        )
            .setOpenableLayout(binding.drawer)
            .setFallbackOnNavigateUpListener { false }
            .build()
        // Relies on the support action bar set in setupToolbar, which is why the toolbar step runs
        // first.
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
        // Conectar NavigationView con NavController
        NavigationUI.setupWithNavController(binding.navigationView, navController)
        // Replaces the item listener that setupWithNavController just installed, so taps reach
        // onNavigationItemSelected; swapping these two lines would leave NavigationUI handling
        // taps.
        binding.navigationView.setNavigationItemSelectedListener(this)
        updateMenuVisibility()
    }

    private fun setupToolbar() {
        toolbar = findViewById(R.id.toolbar)
        if (toolbar != null) {
            setSupportActionBar(toolbar)
        }
    }

    /**
     * Reads the current user on every call; with a user the photo is decoded from its Base64
     * field, without one a placeholder image, the guest name string and an empty curp line are
     * shown.
     */
    private fun updateHeaderUser() {
        currentUser = LicenseService.getCurrentUser()
        if (currentUser != null) {
            headerBinding.photoImage.setImageBitmap(AppUtils.decodeBase64Bitmap(currentUser?.photo))
            headerBinding.fullNameText.text = currentUser?.fullName
            headerBinding.curpText.text = currentUser?.curp
        } else {
            headerBinding.photoImage.setImageDrawable(getDrawable(R.drawable.ic_person_placeholder))
            headerBinding.fullNameText.text = getString(R.string.str_home_guest)
            headerBinding.curpText.text = ""
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // With the drawer as openable layout, NavigationUI opens it on a top-level destination and
        // pops the back stack elsewhere; when that returns false the activity's default up
        // handling runs.
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp()
    }

    override fun onDrawerStateChanged(newState: Int) {
        // refresh user data whenever the drawer changes state
        updateHeaderUser()
    }

    /**
     * Drawer callbacks other than state changes are required by the listener interface but unused.
     */
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
    }

    override fun onDrawerOpened(drawerView: View) {
    }

    override fun onDrawerClosed(drawerView: View) {
    }

    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        // Marks the tapped item as checked and closes the drawer before navigating, so the drawer
        // closes even for ids with no branch below.
        menuItem.setChecked(true)
        binding.drawer.closeDrawers() // Close the drawer

        // Navigate to the selected fragment using NavController
        when (menuItem.itemId) {
            // Only the virtual licence entry goes through an action; the others navigate straight
            // to a destination id. Ids not listed navigate nowhere but are still reported as
            // handled.
            R.id.nav_virtual_license -> navController.navigate(R.id.action_to_nav_virtual_license)
            R.id.nav_new_license -> navController.navigate(R.id.nav_new_license)
            R.id.nav_legal -> navController.navigate(R.id.legalFragment)
            R.id.nav_contact -> navController.navigate(R.id.contactFragment)
            R.id.nav_news -> navController.navigate(R.id.nav_news)
            R.id.nav_notice_of_privacy -> navController.navigate(R.id.nav_notice_of_privacy)
        }
        // Returning true keeps the tapped item shown as selected.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
