/*
 * Unlike the library, which opens its own screen from any context and can show the rationale
 * first, this stub needs a FragmentActivity and otherwise reports every missing permission as
 * denied at once.
 */
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Map;

/**
 * Stand-in for the permissions helper (the library is not served): calls back at once when the
 * permissions are held, otherwise asks the platform through a headless fragment of the activity
 * and calls back with the answer. The rationale and options are not shown.
 */
public final class Permissions {

    private Permissions() {
    }

    public static void check(Context context, String permission, String rationale, PermissionHandler handler) {
        check(context, new String[]{permission}, rationale, null, handler);
    }

    public static void check(Context context, String[] permissions, String rationale, Object options,
                             PermissionHandler handler) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            handler.onGranted();
        } else if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                    .add(new RequestFragment(missing.toArray(new String[0]), handler), RequestFragment.TAG)
                    .commitNowAllowingStateLoss();
        } else {
            handler.onDenied(context, missing);
        }
    }

    /** Asks for the permissions once, reports the answer and removes itself. */
    public static final class RequestFragment extends Fragment {
        static final String TAG = "permissions.request";
        private final String[] permissions;
        private final PermissionHandler handler;
        private final ActivityResultLauncher<String[]> launcher =
                registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        public RequestFragment() {
            this(null, null);
        }

        RequestFragment(String[] permissions, PermissionHandler handler) {
            this.permissions = permissions;
            this.handler = handler;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (handler == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else {
                launcher.launch(permissions);
            }
        }

        private void onResult(Map<String, Boolean> result) {
            ArrayList<String> denied = new ArrayList<>();
            for (String permission : permissions) {
                if (!Boolean.TRUE.equals(result.get(permission))) denied.add(permission);
            }
            if (denied.isEmpty()) {
                handler.onGranted();
            } else {
                handler.onDenied(requireContext(), denied);
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
