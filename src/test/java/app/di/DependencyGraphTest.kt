/*
 * Builds real activities under Robolectric and checks that their view models come from the graph
 * with their dependencies set. Each test asks ViewModelProvider twice to confirm the activity
 * keeps one instance, then reads private fields by reflection to see what was injected. The detail
 * test must store its configuration before its activity starts.
 */
package app.di

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import app.license2.ConfigEntity
import app.license3.ConfigManager
import mx.com.rallaren.selsator.data.LicensesRepository
import mx.com.rallaren.selsator.ui.HomeActivity
import mx.com.rallaren.selsator.ui.LicenseViewModel
import mx.com.rallaren.selsator.ui.licenses.detail.LicenseDetailActivity
import mx.com.rallaren.selsator.ui.licenses.detail.qr.QrViewModel
import app.usecases.GetQrBitmapUseCase
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The hand-written Dagger/Hilt graph: the Application builds it and the screens' view models come
 * from its factory.
 */
@RunWith(RobolectricTestRunner::class)
class DependencyGraphTest {

    /**
     * getDeclaredField sees only fields declared on the object's own class, so a field that is
     * inherited or renamed makes this throw NoSuchFieldException.
     */
    private fun field(owner: Any, name: String): Any? =
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)

    @Test
    fun homeGetsLicenseViewModelFromTheGraph() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(home).get(LicenseViewModel::class.java)
        assertSame(viewModel, ViewModelProvider(home).get(LicenseViewModel::class.java))
        assertTrue(field(viewModel, "licenseRepository") is LicensesRepository)
        assertNotNull(field(viewModel, "oldLicenseRepository"))
    }

    @Test
    fun detailGetsQrViewModelFromTheGraph() {
        // The QR generator reads its keys from the stored configuration.
        ConfigManager.getStore.saveConfigs(listOf(
            ConfigEntity(key = "KEY_TOKEN", value = "12345678901234567890"),
            ConfigEntity(key = "IV_QR", value = "abcdefghijklmnop"),
            ConfigEntity(key = "KEY_QR", value = "abcdefghijklmnopabcdefghijklmnop")))
        // saveConfigs returns before the rows are readable, so the test polls for up to five
        // seconds; if KEY_QR never appears the loop ends quietly and the activity starts without
        // it.
        val end = System.currentTimeMillis() + 5_000
        while (ConfigManager.getValue("KEY_QR") == null && System.currentTimeMillis() < end) Thread.sleep(20)

        val intent = Intent(RuntimeEnvironment.getApplication(), LicenseDetailActivity::class.java).putExtra("idelicense", 1)
        val detail = Robolectric.buildActivity(LicenseDetailActivity::class.java, intent).setup().get()
        val viewModel = ViewModelProvider(detail).get(QrViewModel::class.java)
        assertSame(viewModel, ViewModelProvider(detail).get(QrViewModel::class.java))
        assertTrue(field(viewModel, "getQrBitmapUseCase") is GetQrBitmapUseCase)
        // Only the presence of a coroutine context is checked, not which one.
        assertNotNull(field(viewModel, "coroutineContext"))
    }
}
