/*
 * Runtime-permission flow that tells a first request apart from a permanent denial. A permission
 * counts as requested once markPermissionRequested stores true under its name in the default
 * shared preferences. isPermanentlyDenied compares that flag with whether a rationale is due, and
 * getPermissionStatus folds the result into three status codes. requestPermission acts on them: it
 * does nothing, asks the system, or shows a dialog leading to app settings.
 */
package app.permissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import com.ralnevio.documentreader.api.k1_2;

import logging.PermissionChecker;

public class PermissionHelper {

    // Status: 0 = granted, 1 = should be requested, 2 = permanently denied
    public static int getPermissionStatus(Activity activity, String permission){
        // The rationale check comes first, so a permission the system wants explained is always
        // status 1.
        if(ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))
            return 1;
        else if(!PermissionChecker.hasPermission(activity, permission))
            return isPermanentlyDenied(activity, permission)? 2 : 1;
        // Reached only when no rationale is due and the permission is held.
        return 0;
    }

    public static boolean wasPermissionRequested(Context ctx, String permission) {
        // Permissions never marked read as false; the preference key is the permission string
        // itself.
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean(permission, false);
    }

    private static void openAppSettings(final Activity activity, DialogInterface dialogInterface, int id){
        Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI for this app opens its own details page, where the user can grant the
        // permission.
        i.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(i);
    }

    public static boolean isPermanentlyDenied(Activity activity, String permission){
        // When called from getPermissionStatus the rationale is already false, so this equals the
        // stored flag: marked true gives permanently denied (2), never marked gives 1.
        return wasPermissionRequested(activity, permission) != activity.shouldShowRequestPermissionRationale(permission);
    }

    public static void requestPermission(Activity activity, String permission){
        if(activity == null) return;
        switch (getPermissionStatus(activity, permission)){
            case 0:
                break;
            case 1:
                // Request code 198 comes back in the activity's onRequestPermissionsResult.
                ActivityCompat.requestPermissions(activity, new String[]{permission}, 198);
                break;
            case 2:
                 android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(activity);
                 // Status 2 skips the system request and shows a dialog whose positive button
                 // opens app settings; the negative button has no listener and only closes the
                 // dialog.
                 alertDialogBuilder
                         .setMessage(k1_2.r1)
                         .setNegativeButton(k1_2.Q2, null)
                         .setPositiveButton(k1_2.C2, (dialogInterface, i) -> openAppSettings(activity, dialogInterface, i))
                         .create().show();
                break;
        }
    }

    public static void markPermissionRequested(Context ctx, String permission) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putBoolean(permission, true);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // wasPermissionRequested sees the flag immediately.
        editor.apply();
    }
}
