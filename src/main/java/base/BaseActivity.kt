package base

import androidx.appcompat.app.AppCompatActivity

/**
 * Common parent of the app's own activities (splash, enrollment, licence renewal).
 */
open class BaseActivity : AppCompatActivity()
