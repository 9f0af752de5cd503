package testutil

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until [done] holds, so results posted to the main thread by Rx or
 * coroutines arrive; fails after [timeoutMs].
 */
fun idleMainUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out waiting on the main looper" }
        shadowOf(Looper.getMainLooper()).idle()
        // The short sleep lets background threads post their results before done is checked again.
        Thread.sleep(10)
    }
}
