package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.util.AppUtils

/**
 * Base of the app's screens: their windows are kept out of screenshots and the recent-apps
 * preview.
 */
abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in the base onCreate, so every subclass gets it without calling it itself.
        AppUtils.setSecureWindow(this)
    }
}
