package com.ralnevio.common;

class RegCameraFragment$FocusRetryCallback$ShutterRetryRunnable implements Runnable {
    final RegCameraFragment$FocusRetryCallback retryCallback;

    RegCameraFragment$FocusRetryCallback$ShutterRetryRunnable(RegCameraFragment$FocusRetryCallback retryCallback) {
        this.retryCallback = retryCallback;
    }

    public void run() {
        // The shutter flag must be cleared first, otherwise takePicture returns at once because a
        // capture is in progress.
        this.retryCallback.fragment.shutterInProgress = false;
        this.retryCallback.fragment.takePicture(this.retryCallback.shutterCallback);
    }
}
