package activityresult;

import android.app.Activity;
import android.content.Intent;

/**
 * The result an activity started for a result returned: its code and data.
 */
public class ActivityResult {
    private final int resultCode;
    private final Intent data;

    public ActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }

    /**
     * True only for RESULT_OK; RESULT_CANCELED and any custom code, including RESULT_FIRST_USER,
     * count as not OK.
     */
    public boolean isOk() {
        return resultCode == Activity.RESULT_OK;
    }
}
