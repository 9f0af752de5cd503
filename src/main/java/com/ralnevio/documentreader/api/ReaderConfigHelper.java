package com.ralnevio.documentreader.api;

import android.content.Context;
import android.hardware.Camera;

import com.ralnevio.documentreader.api.ble.BLEWrapper;

import org.json.JSONObject;

import logging.FocusAreaCalculator;
import logging.Logger2;
import regula.scan.settings.ReaderOptions;
import scenario.ImageSizer;

/**
 * Reads the reader's settings (DocumentReader's functionality flags) for the session and its
 * screens.
 */
class ReaderConfigHelper {

    static boolean isLegacyMode() {
        return DocumentReader.getInstance().getResultStorage().isLegacyMode();
    }

    static boolean isAutoCapture() {
        return DocumentReader.getInstance().getResultStorage().isAutoCapture();
    }

    /** In debug mode, logs which reader method is running. */
    static void traceCall() {
        if (!DocumentReader.getInstance().getResultStorage().isDebugMode()) return;
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        // On Android, element 3 is the caller of traceCall, after the VM frame, getStackTrace and
        // traceCall. The length check covers shallower stacks.
        if (stack.length > 3) {
            Logger2.debug("Trace: " + stack[3].getClassName() + "." + stack[3].getMethodName());
        }
    }

    /** A BLE card reader is asked for (the torch and reader device) and its API is there. */
    static boolean isBleServiceRequired() {
        // Both the torch setting and the BLE manager must be there.
        return hasBtDeviceApi() && hasBtDeviceApiClass();
    }

    static boolean hasBtDeviceApi() {
        return DocumentReader.getInstance().getResultStorage().isTorchEnabled();
    }

    static boolean hasBtDeviceApiClass() {
        return DocumentReader.getInstance().getResultStorage().isBleManagerAvailable();
    }

    static boolean isBleDeviceConnected(BLEWrapper bleWrapper) {
        return bleWrapper != null && bleWrapper.isConnected();
    }

    static boolean supportsBatteryLevel(BLEWrapper bleWrapper) {
        return bleWrapper != null && bleWrapper.isDeviceReady();
    }

    static int getOrientationMode() {
        return DocumentReader.getInstance().getResultStorage().getRotation();
    }

    /** Chip reading can be skipped unless it is required. */
    static boolean isSkipEnabled() {
        return !DocumentReader.getInstance().getResultStorage().isRfidRequired();
    }

    private static ReaderOptions options() {
        return DocumentReader.getInstance().getResultStorage();
    }

    /** The legacy camera API in legacy mode, Camera2 otherwise. */
    static int getCameraApi() {
        return isLegacyMode() ? 1 : 2;
    }

    static int getCameraWidth() {
        return options().getPreviewWidth();
    }

    static int getCameraHeight() {
        return options().getPreviewHeight();
    }

    static float getDefaultZoom() {
        return options().getZoomFactor();
    }

    /** The zoom of a camera: the torch camera of the reader device takes its frames unzoomed. */
    static float getZoomForCamera(int cameraId) {
        // 1f means unzoomed.
        return cameraId == getTorchCameraId() ? 1f : getDefaultZoom();
    }

    static boolean isZoomEnabled(boolean zoomSupported) {
        // Only the camera's support decides; no setting turns zoom off here.
        return zoomSupported;
    }

    /** The reader device's UV/IR camera, -1 on other devices. */
    static int getTorchCameraId() {
        // -1 stands for no torch camera.
        return FocusAreaCalculator.isChameleon() ? 2 : -1;
    }

    static boolean isTorchCamera(int cameraId, int torchCameraId) {
        // The -1 check keeps "no torch camera" from ever matching a camera id.
        return torchCameraId != -1 && cameraId == torchCameraId;
    }

    /** The torch camera for a scenario that uses the torch, otherwise the first back camera. */
    static int getInitialCameraId(Context context, ImageSizer scenario) {
        // A torch scenario takes the torch camera first; otherwise ids are scanned from 0. The
        // result is 0 when no camera faces back, even with no cameras at all.
        if (scenario != null && scenario.useTorch && getTorchCameraId() != -1) {
            return getTorchCameraId();
        }
        // One CameraInfo is refilled for every id.
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) return id;
        }
        return 0;
    }

    /** 0: frames are recognized as they come; 1: manual, the user presses capture; 2: torch sequences. */
    static int getCaptureMode(ImageSizer scenario) {
        if (scenario.useTorch && isTorchEnabled()) return 2;
        // Scan mode 1 maps to 0 (automatic) and any other value to 1 (manual). The torch check
        // ignores the scan mode.
        return options().getScanMode() == 1 ? 0 : 1;
    }

    static boolean isManualMode(int captureMode) {
        return captureMode == 1;
    }

    /**
     * The frame the overlay draws: none on the torch camera, the whole preview ("max") when the
     * picture is cropped by hand afterwards, the document's frame otherwise.
     */
    static String getFrameMode(ImageSizer scenario, boolean manualCrop, int cameraId, int torchCameraId) {
        // The torch camera wins over manual crop.
        if (isTorchCamera(cameraId, torchCameraId)) return "none";
        return manualCrop ? "max" : "document";
    }

    /** The frame mode the frame button turns to from "max". */
    static String getNextFrameMode(ImageSizer scenario, boolean manualCrop) {
        // Manual crop that the scenario does not support gives "none"; every other case gives
        // "document".
        return manualCrop && !scenario.manualCropSupported ? "none" : "document";
    }

    /** Seconds until the screen offers to close: the scenario's, or the reader's first timeout. */
    static long getTimeout(double scenarioTimeout) {
        // A scenario value of 0 or less falls back to the reader's timeout. Fractions are cut, so
        // 7.9 gives 7.
        return scenarioTimeout > 0 ? (long) scenarioTimeout : options().getInitialTimeout();
    }

    /** Seconds granted again once a document was seen. */
    static long getNextTimeout(double scenarioTimeout) {
        // Scenario 10 with final 30 gives 30. Scenario 0 with initial 20 and final 15 gives 20.
        return Math.max(getTimeout(scenarioTimeout), options().getFinalTimeout());
    }

    /** No timeout while the torch works through its sequences. */
    static boolean isTimeoutEnabled(boolean torchAvailable, double scenarioTimeout) {
        // A timeout of 0 disables it as well.
        return !torchAvailable && getTimeout(scenarioTimeout) > 0;
    }

    static int getPageCount() {
        return options().getPageCount();
    }

    /** 0: pictures are collected and sent to the server together; 1: each is recognized. */
    static int getPictureProcessingMode() {
        // Any upload config, even an empty JSONObject, counts as server processing.
        return isServerProcessing() ? 0 : 1;
    }

    static JSONObject getUploadSettings() {
        return options().getOnlineProcessingConfig();
    }

    static boolean isServerProcessing() {
        return getUploadSettings() != null;
    }

    static boolean isTorchEnabled() {
        return options().isTorchEnabled();
    }

    static boolean isCaptureButtonEnabled() {
        return options().isCaptureButtonEnabled();
    }

    static boolean isCameraSwitchEnabled() {
        return options().isCameraSwitchEnabled();
    }

    static boolean isFlashButtonEnabled() {
        return options().isFlashButtonEnabled();
    }

    static boolean isFrameModeButtonEnabled() {
        return options().isFrameModeButtonEnabled();
    }

    static boolean isNextPageHintEnabled() {
        return options().isNextPageHintEnabled();
    }

    static boolean isMotionDetectionEnabled() {
        return options().isMotionDetectionEnabled();
    }

    static boolean isRecordingEnabled() {
        return options().isRecordingEnabled();
    }

    static boolean isLocateMode() {
        return options().isLocateMode();
    }

    static boolean isDebugEnabled() {
        return options().isDebugMode();
    }

    /** Frames pause while the camera focuses, unless focusing is not waited for. */
    static boolean isFocusPauseEnabled() {
        return !options().isDisableFocusing();
    }

    /** A picture at least as large as the camera's preview. */
    static boolean isValidSize(int width, int height) {
        // Orientation is ignored. With a 1920×1080 preview, 1080×1920 passes and 1280×720 fails.
        return Math.max(width, height) >= Math.max(getCameraWidth(), getCameraHeight())
                && Math.min(width, height) >= Math.min(getCameraWidth(), getCameraHeight());
    }
}
