/*
 * Handles the focus result during a capture: after a failed focus it schedules another shutter
 * attempt, and once focus succeeds or the retry limit is passed it captures the image.
 */
package com.ralnevio.common;

import android.os.Handler;

class FocusRetryCallback implements RegCameraFragment.FocusCallback {
    final RegCameraFragment fragment;
    final RegCameraFragment.ShutterCallback shutterCallback;

    FocusRetryCallback(RegCameraFragment fragment, RegCameraFragment.ShutterCallback shutterCallback) {
        this.fragment = fragment;
        this.shutterCallback = shutterCallback;
    }

    public void onFocusResult(boolean success) {
        // Allows two retries: with focusRetries at 0, failures one and two give counts 1 and 2 and
        // retry. The third failure gives 3, so the image is captured even though focus failed.
        if (!success && ++this.fragment.focusRetries <= 2) {
            new Handler().post(new ShutterRetryRunnable(this));
        } else {
            this.fragment.captureImage(this.shutterCallback);
        }
    }
}
