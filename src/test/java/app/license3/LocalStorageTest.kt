/*
 * Exercises the app's local stores against the Room database under Robolectric: configuration
 * rows, licences and signatures, then reopening the database file. Every test that goes through a
 * store waits with eventually before asserting, while the database test calls the DAO directly.
 * The stores and the database instance are shared statics, so the configuration test clears the
 * rows first and the database test puts the shared instance back.
 */
package app.license3

import app.license2.ConfigEntity
import app.license2.LicenseEntity
import mx.com.rallaren.selsator.db.MovilidadDataBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The Room database movilidad_app_local.db through the app's stores: configuration, licences and
 * e-signatures.
 */
@RunWith(RobolectricTestRunner::class)
class LocalStorageTest {

    /** The stores write on the database executor without waiting; reads poll until [done]. */
    private fun eventually(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!done()) {
            // check throws IllegalStateException once five seconds pass without the condition,
            // failing the test with this message.
            check(System.currentTimeMillis() < end) { "the database never reached the expected state" }
            Thread.sleep(20)
        }
    }

    /**
     * config(3), for example, gives KEY_1 to KEY_3 with values "1" to "3", all at version 1.0.1.
     */
    private fun config(count: Int) = (1..count).map { ConfigEntity(key = "KEY_$it", value = "$it", version = "1.0.1") }

    @Test
    fun configCountsAsFullFrom23Rows() {
        // refresh empties the stored configuration, as the wait after it shows, so rows from
        // earlier tests do not count.
        ConfigManager.refresh()
        eventually { ConfigManager.getStore.getConfigs().isEmpty() }
        ConfigManager.getStore.saveConfigs(config(22) + ConfigEntity(key = "MENU_LIC_NUEVA", value = "1"))
        eventually { ConfigManager.getStore.getConfigs().size == 23 }
        // 23 rows count as a full configuration; with the 22 below, hasFullConfig is false.
        assertTrue(ConfigManager.hasFullConfig())
        // The menu flag follows the MENU_LIC_NUEVA row, whose value is "1" here; without that row
        // it is false.
        assertTrue(ConfigManager.isNewLicenseMenuEnabled)
        assertEquals("7", ConfigManager.getValue("KEY_7"))

        ConfigManager.refresh()
        eventually { ConfigManager.getStore.getConfigs().isEmpty() }
        ConfigManager.getStore.saveConfigs(config(22))
        eventually { ConfigManager.getStore.getConfigs().size == 22 }
        assertFalse(ConfigManager.hasFullConfig())
        assertFalse(ConfigManager.isNewLicenseMenuEnabled)
        assertNull(ConfigManager.getValue("MISSING"))
    }

    @Test
    fun licencesAreInsertedListedFoundAndDeleted() {
        val repository = LicenseRepository()
        repository.insertLicense(LicenseEntity(licenseNumber = "OA0000001", complete = 1, idLicense = 501, idPhone = 7))
        repository.insertLicense(LicenseEntity(licenseNumber = "OA0000002", complete = 0, idLicense = 502, idPhone = 7))
        eventually { LicenseService.getLicense(502) != null }

        // Only completed enrollments are listed.
        assertEquals(listOf("OA0000001"), LicenseService.getLicenses().map { it.licenseNumber })
        // getCurrentUser gives the completed licence, the only one listed.
        assertEquals("OA0000001", LicenseService.getCurrentUser()!!.licenseNumber)
        assertEquals(7, LicenseService.findLicense(501).idPhone)

        LicenseService.deleteLicense(501)
        eventually { LicenseService.getLicense(501) == null }
        // After deleting 501 the list is empty, yet 502 is still stored: the list's filter, not
        // the deletion, hides it.
        assertTrue(LicenseService.getLicenses().isEmpty())
        assertNotNull(LicenseService.getLicense(502))
    }

    @Test
    fun signatureIsCachedUntilRemoved() {
        assertNull(SignatureManager.getSignature("OA0000003"))
        // saveSignature takes the signature first and the licence number second; reads go by
        // licence number.
        SignatureManager.saveSignature("FIRMA-3", "OA0000003")
        eventually { SignatureManager.getSignature("OA0000003") != null }
        assertEquals("FIRMA-3", SignatureManager.getSignature("OA0000003"))
        SignatureManager.removeSignature("OA0000003")
        eventually { SignatureManager.getSignature("OA0000003") == null }
    }

    @Test
    fun databaseOpensAgainInASecondInstance() {
        // instance is a private static field, so setting it to null makes the next getInstance
        // open a new database.
        val instance = MovilidadDataBase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        val context = RuntimeEnvironment.getApplication()
        val shared = instance.get(null)
        instance.set(null, null)
        val first = MovilidadDataBase.getInstance(context)!!
        first.getQrDao().saveSignature("FIRMA-4", "OA0000004")
        first.close()

        // A new process: no instance yet, the passphrase comes back from the preferences.
        instance.set(null, null)
        val second = MovilidadDataBase.getInstance(context)!!
        // Reading the value back through a second instance shows it reached the database file
        // rather than staying in the first instance.
        assertEquals("FIRMA-4", second.getQrDao().getSignature("OA0000004"))
        second.close()
        // The app's stores keep the instance they opened.
        instance.set(null, shared)
    }
}
