package com.ralnevio.common;

/**
 * The host of a camera fragment: receives its preview frames, pictures and state.
 */
public interface CameraListener {

    void onPreviewFrame(byte[] data);

    /**
     * zoomSupported reports whether the opened camera offers zoom.
     */
    void onCameraOpened(boolean zoomSupported);

    void onPictureTaken(byte[] data);

    void onPreviewStarted(boolean zoomSupported);
}
