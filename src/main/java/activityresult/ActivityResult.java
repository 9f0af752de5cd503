package activityresult;

import android.app.Activity;
import android.content.Intent;

/**
 * The answer of an activity started for a result: its result code and the data it sent back.
 */
public class ActivityResult {

    private final int resultCode;
    private final Intent data;

    public ActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public boolean isOk() {
        return resultCode == Activity.RESULT_OK;
    }

    public Intent getData() {
        return data;
    }
}
