package com.nabinbhandari.android.permissions;

import android.content.Context;

import java.util.ArrayList;

/**
 * Stand-in for the permissions helper's callback (the library is not served).
 */
public abstract class PermissionHandler {
    public abstract void onGranted();

    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
    }
}
