/*
 * Checks the two paths of PermissionHelper.requestPermission under Robolectric. A permission never
 * asked for goes straight to the system request. One already marked as requested brings up a
 * dialog whose positive button opens this app's details screen in Settings.
 */
package app.permissions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.ralnevio.documentreader.api.k1_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PermissionHelperTest {

    /**
     * Built per test instance, so each case starts from a fresh activity with no recorded requests
     * or dialogs.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void aPermissionNeverAskedForIsRequested() {
        PermissionHelper.requestPermission(activity, Manifest.permission.CAMERA);

        assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void aPermissionDeniedForGoodLeadsToTheAppsSettings() {
        // Marking the permission first is what sends the next request down the dialog path.
        PermissionHelper.markPermissionRequested(activity, Manifest.permission.CAMERA);

        PermissionHelper.requestPermission(activity, Manifest.permission.CAMERA);

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(k1_2.r1), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the click posted to the main thread before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings screen is opened for this app through a package: URI built from its package
        // name.
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }
}
