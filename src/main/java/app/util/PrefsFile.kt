package app.util

import android.content.Context
import android.content.SharedPreferences

/**
 * Opens the app's named preferences file.
 */
object PrefsFile {
    /**
     * JvmStatic lets Java callers write PrefsFile.getPrefs without going through INSTANCE.
     */
    @JvmStatic
    fun getPrefs(context: Context, name: String, mode: Int): SharedPreferences =
        context.getSharedPreferences(name, mode)
}
