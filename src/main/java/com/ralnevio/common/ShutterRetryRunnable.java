/*
 * Retries a capture after a failed focus: it clears the shutter flag so the takePicture guard
 * accepts the repeated request.
 */
package com.ralnevio.common;

class ShutterRetryRunnable implements Runnable {
    final FocusRetryCallback retryCallback;

    ShutterRetryRunnable(FocusRetryCallback retryCallback) {
        this.retryCallback = retryCallback;
    }

    public void run() {
        this.retryCallback.fragment.shutterInProgress = false;
        this.retryCallback.fragment.takePicture(this.retryCallback.shutterCallback);
    }
}
