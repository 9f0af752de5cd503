package launcher

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.system.exitProcess

/**
 * The start (not a test): boots the app under Robolectric as Android would (the Application from
 * the manifest, then the launcher activity), starts each activity the app asks for, runs until the
 * screen settles and prints the current activity and the texts it shows.
 */
fun main() {
    val result = JUnitCore().run(AppLaunch::class.java)
    result.failures.forEach { println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

@RunWith(RobolectricTestRunner::class)
class AppLaunch {

    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var current: Activity = Robolectric.buildActivity(
            Class.forName(launcher.component!!.className).asSubclass(Activity::class.java), launcher).setup().get()
        var quiet = 0
        while (quiet < 50) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(app).nextStartedActivity ?: shadowOf(current).nextStartedActivity
            if (next != null) {
                current = Robolectric.buildActivity(
                    Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
                quiet = 0
            } else {
                quiet++
                Thread.sleep(100)
            }
        }
        println("Pantalla actual: ${current.javaClass.name}")
        texts(current.window.decorView).forEach { println("  texto: $it") }
        current.findViewById<NavigationView>(mx.com.rallaren.selsator.jal.R.id.nav_view)?.menu?.let { menu ->
            (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.forEach { item ->
                println("  menú: ${item.title}")
                item.subMenu?.let { sub -> (0 until sub.size()).map { sub.getItem(it) }.filter { it.isVisible }.forEach { println("    ${it.title}") } }
            }
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
