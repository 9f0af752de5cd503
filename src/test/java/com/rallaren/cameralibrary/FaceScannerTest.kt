/*
 * Runs the face scanner end to end on a fake camera, with a MockWebServer in place of the
 * verification service. Setup points RetrofitClient at the server, saves a licence photo to a
 * file, starts the face scanner from a host activity and launches CameraActivity from the intent
 * it sent. The tests then feed face frames and check the on-screen prompt, the number of requests
 * and the verdict that reaches the listener. Teardown removes the camera, clears the server URL
 * and stops the server.
 */
package com.rallaren.cameralibrary

import android.Manifest
import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.os.Looper
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.util.AppUtils
import camera.CameraScanner
import com.google.gson.JsonParser
import com.rallaren.cameralibrary.facedetection.FaceScannerFragment
import com.rallaren.cameralibrary.facedetection.VerificationResponseListener
import model.FaceResponse
import mx.com.rallaren.selsator.jal.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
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
import selsator.api.RetrofitClient
import testutil.idleMainUntil

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FaceScannerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val camera = FakeCamera(app)
    private val responses = ArrayList<FaceResponse>()
    private lateinit var scanner: ActivityController<CameraActivity>

    // The face-check service: a match needs both images.
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Any path other than /verify gets a 404 instead of a verdict.
                if (request.path != "/verify") return MockResponse().setResponseCode(404)
                val body = JsonParser.parseString(request.body.readUtf8()).asJsonObject
                // A field counts only if it is present, a string and not blank. Both fields must
                // pass, so a true verdict means both images were sent.
                val both = listOf("galleryImage", "liveImage").all { body.get(it)?.asString?.isNotBlank() == true }
                // The verdict is the only field in the reply, as in {"success": true}.
                return MockResponse().setBody("{\"success\": $both}")
            }
        }
    }

    @Before
    fun startScanner() {
        server.start()
        // Retrofit needs a base URL ending in a slash, and url("/") provides one.
        RetrofitClient.serverUrl = server.url("/").toString()
        camera.install()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The licence photo as FaceApiFragment hands it on: a file path, not a content Uri.
        val photo = AppUtils.saveBitmapToFile(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), app, "licencia.jpg")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        CameraScanner.init(host)
        CameraScanner().startFaceScanner("", object : VerificationResponseListener {
            override fun onResponse(response: FaceResponse) {
                responses.add(response)
            }
        }, photo)
        // Launches the activity the host asked for, since Robolectric only records it.
        scanner = Robolectric.buildActivity(CameraActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(scanner.get().supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.primaryNavigationFragment is FaceScannerFragment)
    }

    @After
    fun stop() {
        camera.uninstall()
        // Reset so a later test does not reach a server that has already been shut down.
        RetrofitClient.serverUrl = null
        server.shutdown()
    }

    private fun show(frame: Frames) {
        frame.showOn(camera)
        // Idles without advancing the clock, so each frame's effect can be read right after.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun message() = scanner.get().findViewById<TextView>(R.id.faceMessage).text.toString()

    @Test
    fun faceThatBlinksAndSmilesGetsTheServiceVerdict() {
        show(Frames.face(eyesOpen = true, smiling = false))
        // An open-eyed face without a smile is first asked to blink.
        assertEquals(app.getString(R.string.camera_face_blink), message())
        show(Frames.face(eyesOpen = false, smiling = false))
        // Two closed-eye frames in a row count as the blink, while the last test shows that one
        // does not.
        show(Frames.face(eyesOpen = false, smiling = false))
        // The smile after the blink leads to the single verification request.
        show(Frames.face(eyesOpen = true, smiling = true))
        show(Frames.face(eyesOpen = true, smiling = false))

        // The reply arrives asynchronously, so the main looper is idled until the listener has
        // been called.
        idleMainUntil { responses.isNotEmpty() }
        assertEquals(1, server.requestCount)
        // true here means the request carried both images.
        assertEquals(listOf(true), responses.map { it.isSuccess })
        // The activity closes once the verdict has been delivered.
        assertTrue(scanner.get().isFinishing)
    }

    @Test
    fun frameWithoutFaceReturnsNothing() {
        show(Frames.empty())

        // With no face in view the prompt asks for one, and nothing is sent to the service.
        assertEquals(app.getString(R.string.camera_face_place), message())
        assertEquals(0, server.requestCount)
        assertTrue(responses.isEmpty())
        assertFalse(scanner.get().isFinishing)
    }

    @Test
    fun oneClosedEyeFrameIsNoBlinkAndASmileWaitsForTheBlink() {
        show(Frames.face(eyesOpen = true, smiling = false))
        show(Frames.face(eyesOpen = false, smiling = false))
        show(Frames.face(eyesOpen = true, smiling = true))
        show(Frames.face(eyesOpen = true, smiling = false))

        // The smile came before any counted blink, so it is not taken and the prompt stays on
        // blink.
        assertEquals(app.getString(R.string.camera_face_blink), message())
        assertEquals(0, server.requestCount)
        assertTrue(responses.isEmpty())
    }
}
