/*
 * Starts the application and checks that App.fcmToken is set once the main looper is drained.
 */
package mx.com.rallaren.selsator

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun appStartsAndGetsPushToken() {
        RuntimeEnvironment.getApplication()
        // Runs the tasks queued on the main looper, so work posted during start-up completes
        // before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(App.fcmToken)
    }
}
