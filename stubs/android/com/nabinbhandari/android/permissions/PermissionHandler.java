/*
 * Stand-in for the nabinbhandari Android permissions library (com.nabinbhandari.android:permissions),
 * which no registry here serves: the callback of Permissions.check, with the members the app calls.
 */
package com.nabinbhandari.android.permissions;

import android.content.Context;

import java.util.ArrayList;

/** Told whether the permissions asked for through {@link Permissions#check} were granted. */
public abstract class PermissionHandler {

    /** Every permission asked for is granted. */
    public abstract void onGranted();

    /** The user refused at least one of them; by default nothing happens. */
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
    }
}
