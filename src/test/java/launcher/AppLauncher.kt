package launcher

import com.google.android.material.navigation.NavigationView
import mx.com.rallaren.selsator.jal.R
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testutil.startAndFollow
import testutil.visibleTexts
import kotlin.system.exitProcess

/**
 * The start (not a test): boots the app under Robolectric as Android would (the Application from
 * the manifest, then the launcher activity), starts each activity the app asks for, runs until the
 * screen settles and prints the current activity and the texts it shows.
 */
fun main() {
    // Running through JUnitCore lets the Robolectric runner set up the Android environment that
    // the launch needs.
    val result = JUnitCore().run(AppLaunch::class.java)
    result.failures.forEach { println(it.trace) }
    // The exit code is 0 only when the launch had no failures, so a calling script can check it.
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

@RunWith(RobolectricTestRunner::class)
class AppLaunch {

    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        // getLaunchIntentForPackage gives null when no launcher activity is declared; !! stops the
        // run there.
        val current = startAndFollow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, 5_000)
        println("Pantalla actual: ${current.javaClass.name}")
        visibleTexts(current.window.decorView).forEach { println("  texto: $it") }
        current.findViewById<NavigationView>(R.id.nav_view)?.menu?.let { menu ->
            (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.forEach { item ->
                println("  menú: ${item.title}")
                // Submenus are listed one level deep, visible items only.
                item.subMenu?.let { sub -> (0 until sub.size()).map { sub.getItem(it) }.filter { it.isVisible }.forEach { println("    ${it.title}") } }
            }
        }
    }
}
