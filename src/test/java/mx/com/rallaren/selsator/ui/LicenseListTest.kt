/*
 * Tests the Home licence list against a local MockWebServer whose dispatcher lists the licence
 * numbers in active as the server's active licences and answers every deactivation with
 * deleteAnswer. setUp points RetrofitClient at that server and empties the local store. Each test
 * then stores licences with store, sets what the server still lists, and opens Home through
 * openList. It then swipes with swipeFirst, taps a row, or leaves and returns through reopen, and
 * checks the local store, the rows, the dialogs and the requests the server received.
 */
package mx.com.rallaren.selsator.ui

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.license2.LicenseEntity
import app.license3.LicenseRepository
import app.license3.LicenseService
import cn.pedant.SweetAlert.SweetAlertDialog
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView
import com.google.android.material.navigation.NavigationView
import mx.com.rallaren.selsator.jal.R
import mx.com.rallaren.selsator.ui.licenses.detail.LicenseDetailActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import selsator.api.RetrofitClient
import testutil.idleMainUntil
import testutil.visibleTexts
import java.time.Duration

/**
 * The virtual licence list on Home (LicenseNewFragment with LicenseViewModel): synchronised with
 * the server's active licences, deleted by swipe, opened by tap.
 */
@RunWith(RobolectricTestRunner::class)
class LicenseListTest {

    private val server = MockWebServer()
    /**
     * The dispatcher reads this list on each request, so changing it mid-test changes what the
     * next synchronisation sees.
     */
    private val active = mutableListOf<String>()
    /**
     * Success body for every deactivation; the failing-delete test replaces it before opening the
     * list.
     */
    private var deleteAnswer = """{"error":false,"mensaje":"Licencia desactivada"}"""

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                // Builds the body from active, e.g. ["OA0000010"] gives
                // "listaLicencias":[{"numeroLicencia":"OA0000010"}], and an empty list gives [].
                request.path!!.startsWith("/multi/appmov/api/Elicencia/ObtieneLicenciasActivas/20/7") -> MockResponse().setBody(
                    """{"listaLicencias":[${active.joinToString { "{\"numeroLicencia\":\"$it\"}" }}],"respuesta":{"error":false}}""")
                // Any licence id gets the same answer, so one test cannot fail one delete and pass
                // another.
                request.path!!.startsWith("/multi/appmov/api/Elicencia/DesactivaLicencia/") -> MockResponse().setBody(deleteAnswer)
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        // Must be set before any activity starts a request; tearDown sets it back to null.
        RetrofitClient.serverUrl = server.url("/").toString()
        // Starts each test from an empty store; the wait covers deletions that finish only after
        // the main looper runs.
        LicenseService.getLicenses().forEach { LicenseService.deleteLicense(it.idLicense) }
        idleMainUntil { LicenseService.getLicenses().isEmpty() }
    }

    @After
    fun tearDown() {
        RetrofitClient.serverUrl = null
        server.shutdown()
    }

    /**
     * An 8×8 PNG encoded as Base64 without line breaks, so stored licences carry an image that
     * decodes.
     */
    private val photo = java.io.ByteArrayOutputStream().also {
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
    }.let { android.util.Base64.encodeToString(it.toByteArray(), android.util.Base64.NO_WRAP) }

    private fun store(number: String, idElicense: Int) {
        LicenseRepository().insertLicense(LicenseEntity(licenseNumber = number, idLicense = idElicense, idPhone = 7, complete = 1, photo = photo, expirationDate = "2027-05-10 00:00:00"))
        // Returns only once the insert can be read back by id, so the list later finds it.
        idleMainUntil { LicenseService.getLicense(idElicense) != null }
    }

    private fun openList(): Pair<HomeActivity, DragDropSwipeRecyclerView> {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val list = home.findViewById<DragDropSwipeRecyclerView>(R.id.rvLicenseList)
        // Waits until no dialog is showing and the adapter has rows, i.e. the first
        // synchronisation is over.
        idleMainUntil { ShadowDialog.getLatestDialog()?.isShowing != true && (list.adapter?.itemCount ?: 0) > 0 }
        // Lays the list out at a fixed 1080×1920 so rows are bound to child views before tests
        // read or touch them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return home to list
    }

    /**
     * Reads only the attached child rows, not every adapter item.
     */
    private fun shownNumbers(list: RecyclerView) = (0 until list.childCount).map {
        list.getChildAt(it).findViewById<android.widget.TextView>(R.id.tvCardLicenseNumber).text.toString()
    }

    /** Drags the first row to the left across the list, as a finger does, and confirms the delete. */
    private fun swipeFirst(list: DragDropSwipeRecyclerView) {
        // Touches at the vertical middle of the first row.
        val y = list.getChildAt(0).let { it.top + it.height / 2f }
        val start = SystemClock.uptimeMillis()
        // One down at x=1000, nine moves from 900 to 100, one up at 100: eleven events, all at the
        // same y.
        val events = listOf(MotionEvent.ACTION_DOWN to 1000f) + (900 downTo 100 step 100).map { MotionEvent.ACTION_MOVE to it.toFloat() } +
            (MotionEvent.ACTION_UP to 100f)
        // Event i is stamped 10·i ms after the down, so the whole drag spans 100 ms.
        events.forEachIndexed { i, (action, x) -> list.dispatchTouchEvent(MotionEvent.obtain(start, start + 10L * i, action, x, y, 0)) }
        // Lets the swipe finish and the confirmation dialog appear before it is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val confirm = ShadowDialog.getLatestDialog() as SweetAlertDialog
        confirm.findViewById<View>(cn.pedant.SweetAlert.R.id.confirm_button).performClick()
    }

    /** Leaves the list for another drawer screen and opens it again, until its sync ends. */
    private fun reopen(home: HomeActivity): DragDropSwipeRecyclerView {
        val menu = home.findViewById<NavigationView>(R.id.nav_view).menu
        // Switching to another drawer screen and back makes the list screen start again and
        // synchronise once more.
        home.onNavigationItemSelected(menu.findItem(R.id.nav_legal))
        shadowOf(Looper.getMainLooper()).idle()
        home.onNavigationItemSelected(menu.findItem(R.id.nav_virtual_license))
        shadowOf(Looper.getMainLooper()).idle()
        // Synchronisation is over when no progress-type SweetAlertDialog is still showing.
        idleMainUntil { ShadowDialog.getShownDialogs().none { it.isShowing && (it as SweetAlertDialog).alertType == SweetAlertDialog.PROGRESS_TYPE } }
        // Looks the list up again because the screen's views were replaced.
        return home.findViewById(R.id.rvLicenseList)
    }

    @Test
    fun listKeepsOnlyTheLicencesTheServerStillLists() {
        store("OA0000010", 10)
        store("OA0000011", 11)
        // Only licence 10 stays active, so the first synchronisation must drop licence 11 from the
        // store.
        active += "OA0000010"
        val (home, list) = openList()
        idleMainUntil { LicenseService.getLicense(11) == null }
        assertEquals(listOf("OA0000010"), LicenseService.getLicenses().map { it.licenseNumber })
        assertTrue(shownNumbers(list).contains("OA0000010"))

        // Taken by another phone: on reopening, only the list after its removal is published and no row stays.
        active.clear()
        // Records the licence numbers of every Success state published after this point.
        val published = mutableListOf<List<String?>>()
        ViewModelProvider(home).get(LicenseViewModel::class.java).getLicensesLiveData().observeForever {
            if (it is ViewState.Success) published += it.data!!.map { licence -> licence.licenseNumber }
        }
        // Drops the value LiveData hands a new observer at once, so only publications caused by
        // reopening are counted.
        published.clear()
        val reopened = reopen(home)
        // Exactly one empty list: no intermediate list still holding the removed licence was
        // published.
        assertEquals(listOf(emptyList<String>()), published)
        assertEquals(0, reopened.adapter?.itemCount ?: 0)
    }

    @Test
    fun eachConfirmedSwipeDeletesItsLicenceAndReopeningDeletesNothing() {
        store("OA0000012", 12)
        store("OA0000015", 15)
        store("OA0000016", 16)
        // All three stay active, so only the swipes may deactivate licences.
        active += listOf("OA0000012", "OA0000015", "OA0000016")
        val (home, list) = openList()
        // Each swipe takes the current first row: 12 first, then 15.
        swipeFirst(list)
        idleMainUntil { LicenseService.getLicense(12) == null }
        swipeFirst(list)
        idleMainUntil { LicenseService.getLicense(15) == null }
        // takeRequestPaths drains the recorded requests, so the later check sees only requests
        // made after this point.
        assertEquals(listOf("/multi/appmov/api/Elicencia/DesactivaLicencia/12", "/multi/appmov/api/Elicencia/DesactivaLicencia/15"),
            server.takeRequestPaths().filter { "DesactivaLicencia" in it })

        reopen(home)
        assertNotNull(LicenseService.getLicense(16))
        // Licence 16 is still listed by the server, so reopening must not deactivate it.
        assertTrue(server.takeRequestPaths().none { "DesactivaLicencia" in it })
    }

    @Test
    fun failingDeleteShowsTheErrorAndKeepsTheLicence() {
        store("OA0000013", 13)
        active += "OA0000013"
        // The server now refuses the deactivation with this message.
        deleteAnswer = """{"error":true,"mensaje":"No se pudo desactivar"}"""
        val (home, list) = openList()
        swipeFirst(list)
        // The refusal message must appear in the latest dialog.
        idleMainUntil { visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView).contains("No se pudo desactivar") }
        assertNotNull(LicenseService.getLicense(13))
        // The refused licence stays both in the store and as a row.
        assertEquals(1, list.adapter!!.itemCount)

        // On reopening, the stored failure is not shown again.
        ShadowDialog.getLatestDialog().dismiss()
        reopen(home)
        // getShownDialogs also keeps the dismissed dialog, so a count of one means reopening
        // showed no second error.
        assertEquals(1, ShadowDialog.getShownDialogs().count { "No se pudo desactivar" in visibleTexts(it.window!!.decorView) })
    }

    @Test
    fun tapOpensTheLicenceDetail() {
        store("OA0000014", 14)
        active += "OA0000014"
        val (home, list) = openList()
        list.getChildAt(0).performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(LicenseDetailActivity::class.java.name, started.component!!.className)
        // The detail screen gets the tapped licence's id under "idelicense".
        assertEquals(14, started.getIntExtra("idelicense", 0))
        // The tap starts exactly one activity.
        assertNull(shadowOf(home).nextStartedActivity)
    }

    /**
     * takeRequest returns null after 100 ms without a request, which ends the sequence; the
     * requests taken are removed from the server's queue.
     */
    private fun MockWebServer.takeRequestPaths(): List<String> =
        generateSequence { takeRequest(100, java.util.concurrent.TimeUnit.MILLISECONDS) }.map { it.path!! }.toList()
}
