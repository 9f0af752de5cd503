package activityresult;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.evnovia.rxactivityresult.RxActivityResultFragment;

import io.reactivex.Single;

/**
 * Starts an activity for its result from any screen of the given activity: the result arrives
 * through the headless RxActivityResultFragment that this attaches once to the activity.
 */
public class ActivityResultRequest {

    private static final String TAG = "RxActivityResultFragment";

    private final FragmentActivity activity;

    public ActivityResultRequest(FragmentActivity activity) {
        this.activity = activity;
    }

    public Single<ActivityResult> launch(Intent intent) {
        FragmentManager manager = activity.getSupportFragmentManager();
        RxActivityResultFragment fragment = (RxActivityResultFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxActivityResultFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment.startForResult(intent);
    }
}
