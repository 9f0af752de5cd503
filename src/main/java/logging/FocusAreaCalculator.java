package logging;

import android.app.ActivityManager;

/**
 * Helpers of the reader's camera and device screens.
 */
public class FocusAreaCalculator {

    /** True when the app runs in a test harness rather than for a user. */
    public static boolean isTestMode() {
        return ActivityManager.isRunningInTestHarness();
    }
}
