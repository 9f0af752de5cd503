package activityresult

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.evnovia.rxactivityresult.RxActivityResultFragment
import io.reactivex.Single

/**
 * Starts an activity for its result through the activity's headless RxActivityResultFragment;
 * the result arrives through the returned Single.
 */
class ActivityResultRequest(private val activity: FragmentActivity) {

    fun launch(intent: Intent): Single<ActivityResult> {
        val manager = activity.supportFragmentManager
        // The fragment already added under TAG is reused, so repeated launches share one.
        // commitNow adds a new one synchronously, so startForResult can run at once.
        val fragment = manager.findFragmentByTag(TAG) as RxActivityResultFragment?
            ?: RxActivityResultFragment().also { manager.beginTransaction().add(it, TAG).commitNow() }
        return fragment.startForResult(intent)
    }

    private companion object {
        const val TAG = "activityresult.request"
    }
}
