package testutil

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Does the host's part of starting screens: starts [intent]'s activity, then each activity the app
 * asks for, until nothing new is asked for during [quietMs]; returns the screen in front.
 */
fun startAndFollow(intent: Intent, quietMs: Long = 3_000): Activity {
    val app = RuntimeEnvironment.getApplication()
    var current = start(intent)
    var quietSince = System.currentTimeMillis()
    while (System.currentTimeMillis() - quietSince < quietMs) {
        shadowOf(Looper.getMainLooper()).idle()
        // A start from the application context is recorded on the app and one from an activity on
        // that activity, so both are checked.
        val next = shadowOf(app).nextStartedActivity ?: shadowOf(current).nextStartedActivity
        if (next != null) {
            current = start(next)
            // Each new screen restarts the quiet period.
            quietSince = System.currentTimeMillis()
        } else {
            Thread.sleep(20)
        }
    }
    return current
}

private fun start(intent: Intent): Activity =
    Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
        .setup().get()

/** The texts of the visible text views under [view]. */
fun visibleTexts(view: View): List<String> = when {
    // A hidden view hides its whole subtree.
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
    view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    else -> emptyList()
}
