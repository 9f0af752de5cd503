/*
 * Closes the activity when a broadcast with one of its finish actions arrives, and keeps the
 * system UI hidden. onResume registers the receiver for the actions from getFinishActions. onPause
 * unregisters it, as does handleBroadcast just before finish. Subclasses can add actions by
 * overriding getFinishActions, but the base handleBroadcast finishes only on "finishActivity".
 * onDestroy drops the presenter reference.
 */
package com.ralnevio.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashSet;
import java.util.Set;

public abstract class CommonBaseActivity extends AppCompatActivity {
    protected CommonCallback presenter;
    /**
     * Actionless intents are dropped here, so handleBroadcast only sees intents that carry an
     * action.
     */
    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == null)
                return;
            handleBroadcast(intent);
        }
    };

    protected Set<String> getFinishActions() {
        // A new set is built on every call, so each onResume reads the current action list from
        // the subclass.
        return new HashSet<String>() {
            {
                add("finishActivity");
            }
        };
    }

    protected void hideSystemUi() {
        View view = getWindow().getDecorView();
        if (view == null)
            return;
        // Immersive sticky fullscreen with hidden navigation and stable layout.
        view.setSystemUiVisibility(5894);
    }

    public void handleBroadcast(Intent intent) {
        String action = intent.getAction();
        if (action != null && !action.isEmpty()  && action.equals("finishActivity")) {
            // The receiver is unregistered before finish, so onPause may find it already gone;
            // that is why onPause wraps its own unregister in a try.
            unregisterReceiver(finishReceiver);
            finish();
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        presenter = null;
    }

    protected void onPause() {
        super.onPause();
        // Exceptions are swallowed here because the receiver may already be unregistered by
        // handleBroadcast or may never have been registered.
        try {
            unregisterReceiver(finishReceiver);
        } catch (Exception ignored) {}
    }

    protected void onResume() {
        super.onResume();
        // The UI is hidden again on every resume and on every focus gain, because the system can
        // show the bars again while the activity is in the background.
        hideSystemUi();
        IntentFilter intentFilter = new IntentFilter();
        for (String action : getFinishActions())
            intentFilter.addAction(action);
        // From API 33 the receiver is registered as not exported, so only broadcasts from this app
        // reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            registerReceiver(finishReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(finishReceiver, intentFilter);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus)
            hideSystemUi();
    }
}
