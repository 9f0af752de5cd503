/*
 * Stand-in for the nabinbhandari Android permissions library (com.nabinbhandari.android:permissions):
 * the window-less activity that asks the system for the missing permissions and hands the answer to
 * the PermissionHandler given to Permissions.check.
 */
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;

public class PermissionsActivity extends Activity {

    static final String EXTRA_PERMISSIONS = "permissions";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionHandler handler = Permissions.pendingHandler;
        Permissions.pendingHandler = null;
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        finish();
        if (handler == null) {
            return;
        }
        if (denied.isEmpty()) {
            handler.onGranted();
        } else {
            handler.onDenied(this, denied);
        }
    }
}
