/*
 * Checks that RxActivityResultFragment, once attached, starts an activity for result. The result
 * that comes back must reach the subscriber as a single ActivityResult.
 */
package com.evnovia.rxactivityresult;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import activityresult.ActivityResult;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RxActivityResultFragmentTest {

    @Test
    public void emitsTheResultOfTheActivityItStarted() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RxActivityResultFragment fragment = new RxActivityResultFragment();
        // commitNow attaches the fragment at once, so it can start an activity on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "result").commitNow();

        // test() subscribes before the result arrives, so the later value is caught.
        TestObserver<ActivityResult> result = fragment.startForResult(new Intent("mx.pick.licence")).test();
        ShadowActivity shadow = shadowOf(activity);
        Intent started = shadow.getNextStartedActivityForResult().intent;
        // Robolectric matches the intent to its request and delivers the result through the
        // activity to the fragment that asked.
        shadow.receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("folio", "A1"));

        // Exactly one value arrives, carrying the result code and the extras as sent.
        result.assertValueCount(1);
        assertEquals(Activity.RESULT_OK, result.values().get(0).getResultCode());
        assertEquals("A1", result.values().get(0).getData().getStringExtra("folio"));
    }
}
