/*
 * Runs the barcode scanner end to end on a fake camera. The host starts CameraScanner, and the
 * test launches CameraActivity from the intent that call produced. After checking that nested
 * navigation lands on BarcodeFragment, it feeds frames and reads what reaches the listener. The
 * camera is installed before each test and removed after it, and results collect in one list per
 * test instance.
 */
package com.rallaren.cameralibrary

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import camera.CameraScanner
import com.rallaren.cameralibrary.barcode.BarcodeFragment
import com.rallaren.cameralibrary.barcode.BarcodeResultListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BarcodeScannerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val camera = FakeCamera(app)
    private val results = ArrayList<String>()
    private lateinit var scanner: ActivityController<CameraActivity>
    private lateinit var started: Intent

    @Before
    fun startScanner() {
        // Installed before CameraActivity exists, so the activity gets the fake camera.
        camera.install()
        // Granted up front so the scanner opens the camera without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        CameraScanner.init(host)
        CameraScanner().startBarcodeScanner(object : BarcodeResultListener {
            override fun onResult(result: String) {
                results.add(result)
            }
        })
        // Robolectric only records activities the host starts, so open() launches this one itself.
        started = shadowOf(host).nextStartedActivity
    }

    private fun open(intent: Intent = started) {
        scanner = Robolectric.buildActivity(CameraActivity::class.java, intent).setup()
        // Lets the pending fragment transactions run so the navigation host has its child
        // fragment.
        shadowOf(Looper.getMainLooper()).idle()
        // The scanner screen sits one level down, inside a navigation host fragment.
        val fragment = scanner.get().supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment
        assertTrue(fragment is BarcodeFragment)
    }

    @After
    fun stopCamera() {
        camera.uninstall()
    }

    private fun show(frame: Frames) {
        frame.showOn(camera)
        // The result comes after the two-second confirmation animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    }

    @Test
    fun qrCodeBeforeTheCameraReturnsItsTextAndCloses() {
        open()
        show(Frames.qr("LIC-4471-2029"))

        assertEquals(listOf("LIC-4471-2029"), results)
        assertTrue(scanner.get().isFinishing)
    }

    @Test
    fun hdQrModeReturnsThePayloadOfTheCode() {
        // putExtra changes started itself and returns it, and the camera type is passed as its
        // ordinal.
        open(started.putExtra("CAMERATYPE", CameraType.COSMO_BARCODE_SCANNER.ordinal))
        show(Frames.qr("HDQR-PAYLOAD-ABC"))

        // In this mode the listener receives a JSON array holding the payload.
        assertEquals(listOf("[\"HDQR-PAYLOAD-ABC\"]"), results)
        assertTrue(scanner.get().isFinishing)
    }

    @Test
    fun frameWithoutCodeReturnsNothing() {
        open()
        show(Frames.empty())

        assertTrue(results.isEmpty())
        // The scanner stays open and waits for another frame.
        assertFalse(scanner.get().isFinishing)
    }

    @Test
    fun codeOutsideTheScanBoxIsNotTaken() {
        open()
        // The same code placed at top = 20 lies outside the scan box and is ignored.
        show(Frames.qr("LIC-4471-2029", top = 20))

        assertTrue(results.isEmpty())
        assertFalse(scanner.get().isFinishing)
    }
}
