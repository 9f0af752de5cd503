/*
 * Drives the android.hardware.Camera API for a camera fragment. startPreview opens a camera, picks
 * the preview and picture sizes and records what the device can do. The surface callbacks then
 * apply the parameters and the display orientation, queue four callback buffers and start the
 * preview, and stopPreview releases the camera and resets every flag. Each frame goes to
 * onPreviewFrame, which either forwards it or, in still-capture mode, takes a picture, and then
 * hands the buffer back. Focus, zoom, locks and flash are changed by reading the parameters,
 * editing them and writing them back. startPreview must run before the surface callbacks, which
 * use camera, previewSize and pictureSize.
 */
package com.ralnevio.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import logging.FocusAreaCalculator;
import logging.Logger2;

public class CameraFragment extends RegCameraFragment implements SurfaceHolder.Callback, Camera.PreviewCallback, Camera.AutoFocusMoveCallback {
    /**
     * Chosen once in startPreview. It stays null when the camera lists no preview sizes, and then
     * getSensorWidth and getSensorHeight report 0.
     */
    private Camera.Size previewSize;
    private Camera.Size pictureSize;

    private Camera camera;
    /**
     * True while a takePicture call may be issued. It is cleared as soon as one is issued and set
     * again in that call's picture callback, so at most one capture runs at a time.
     */
    private boolean captureReady = false;
    /**
     * Set by setTorchEnabled and chooseBestPictureSize. When true, onPreviewFrame takes pictures
     * instead of forwarding frames, and isTorchOn returns this value.
     */
    private boolean useStillCapture = false;
    /**
     * Set after a parameter write in setTorchEnabled, setAutoFocus or surfaceChanged, and cleared
     * in stopPreview. isZoomSupported returns this value.
     */
    private boolean parametersApplied = false;
    /**
     * Cleared when applyCameraOptions starts and in stopPreview. It is set once
     * applyCameraOptions, setAutoFocus or surfaceChanged finishes, and also when
     * applyCameraOptions or surfaceChanged throws. isAutoFocusSupported returns this value.
     */
    private boolean lockApplied = false;
    /**
     * Maps each array handed to the camera back to the ByteBuffer that wraps it. Arrays compare by
     * identity, so only the exact array returned by allocateBuffer matches. The map is cleared in
     * stopPreview.
     */
    private final Map<byte[], ByteBuffer> buffersByArray = new HashMap<>();

    /**
     * Guards cameraId, rotation, orientation, the capability flags, previewRunning and the
     * teardown in stopPreview.
     */
    protected final Object cameraLock2 = new Object();

    /**
     * Returns the backing array of a frame buffer sized for the preview, ready for
     * addCallbackBuffer. The array is recorded in buffersByArray so that onPreviewFrame can find
     * its buffer again.
     */
    private byte[] allocateBuffer(Camera.Size dimensions) {
        final ByteBuffer buffer = createFrameBuffer(dimensions.width, dimensions.height);

        // Verify buffer allocation or fail fast.
        byte[] byteArray = buffer.array();
        // Without an accessible backing array the camera could not write into this buffer, so the
        // method throws instead of queuing a wrong array.
        if (buffer.hasArray() && buffer.array() == byteArray)
            buffersByArray.put(byteArray, buffer);
        else
            throw new IllegalStateException("Failed to create valid buffer for camera source.");

        return byteArray;
    }

    /**
     * Opens requestedCameraId. An id of -1 or one at or beyond the camera count (for example 5
     * with 2 cameras) switches to a search for the first back-facing camera, which is stored in
     * cameraId. The facing of the camera is stored in rotation. Returns null when Camera.open
     * throws.
     */
    private Camera openCamera(int requestedCameraId) {
        Camera c = null;

        int numberOfCameras = Camera.getNumberOfCameras();
        if (requestedCameraId >= numberOfCameras) {
            requestedCameraId = -1;
        }

        if (requestedCameraId == -1) {
            Logger2.debug("Number of cameras found:" + numberOfCameras);

            int foundCameraId = numberOfCameras - 1; // the last camera is used when no back-facing one exists
            for (int iCam = 0; iCam < numberOfCameras; iCam++) {
                Camera.CameraInfo ci = new Camera.CameraInfo();
                Camera.getCameraInfo(iCam, ci);
                // Written on every pass, so after the loop it holds the facing of the back camera
                // that was found, or of the last camera checked.
                rotation = ci.facing;
                if (ci.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    foundCameraId = iCam;
                    break;
                }
            }

            synchronized (cameraLock2) {
                cameraId = foundCameraId;
            }
            requestedCameraId = foundCameraId;

        } else {
            Camera.CameraInfo ci = new Camera.CameraInfo();
            Camera.getCameraInfo(requestedCameraId, ci);
            synchronized (cameraLock2) {
                rotation = ci.facing;
            }
        }

        try {
            c = Camera.open(requestedCameraId);
        } catch (Exception e) {
            Logger2.error(e);
        }
        return c;
    }

    /**
     * Returns null when no camera is open or reading the parameters throws. Every caller stops
     * when it gets null.
     */
    private Camera.Parameters getCameraParameters() {
        try {
            return camera != null ? camera.getParameters() : null;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Keeps only sizes whose aspect ratio exactly equals the preview's. With torchOn false,
     * 1920x1080 is returned at once. Otherwise 640x480 wins among the matching sizes, then the
     * first matching size. With no match, the method returns the size that no later size outgrew
     * in both dimensions. Example: preview 1280x720 and sizes [4000x3000, 1920x1080, 1280x720]
     * give 1920x1080 either way. The method also sets useStillCapture to torchOn.
     */
    private Camera.Size chooseBestPictureSize(List<Camera.Size> supportedPictureSizes, Camera.Size previewSize, boolean torchOn) {
        Logger2.debug("Getting best suitable size for image capturing");
        useStillCapture = torchOn;
        Camera.Size result = null;
        float targetAspectRatio = (float)previewSize.width / (float)previewSize.height;
        ArrayList<Camera.Size> sameRatioSizes = new ArrayList<>();
        Camera.Size maxSize = null;
        Logger2.debug("List of available sizes: ");
        for (Camera.Size s : supportedPictureSizes) {
            Logger2.debug(s.width + " * " + s.height);
            // A size replaces maxSize only when both its width and height are at least as large,
            // so a size that is wider but shorter never displaces it.
            if (maxSize == null || (s.height >= maxSize.height && s.width >= maxSize.width)) {
                maxSize = s;
            }
            float sizeAspectRatio = (float)s.width / (float)s.height;
            if (targetAspectRatio == sizeAspectRatio) {
                if (!torchOn && s.width == 1920 && s.height == 1080){
                    return s;
                }
                sameRatioSizes.add(s);
            }
        }
        for (Camera.Size s: sameRatioSizes){
            if (result == null || (s.width == 640 && s.height == 480)) {
                result = s;
            }
        }
        if (result != null){
            return result;
        }
        return maxSize;
    }

    /**
     * Aims for the aspect ratio of requestedWidth/requestedHeight and returns an exact size match
     * at once. Otherwise cameraFacing picks among the sizes with that ratio: 2 keeps the smallest,
     * 1 the largest, 3 and 4 walk the list in order (see below), and any other value keeps the
     * first. With no size of that ratio, the first supported size is returned.
     */
    private Camera.Size chooseBestPreviewSize(List<Camera.Size> supportedPreviewSizes) {
        Logger2.debug("Getting best suitable size for video frames");
        Camera.Size result = null;
        float targetAspectRatio = (float)requestedWidth / (float)requestedHeight;
        Camera.Size prevSize = null;
        ArrayList<Camera.Size> sameRatioSizes = new ArrayList<>();
        Logger2.debug("List of available sizes: ");
        for(Camera.Size s : supportedPreviewSizes ) {
            Logger2.debug(s.width + "*" + s.height);
            float sizeAspectRatio = (float)s.width / (float)s.height;
            if (targetAspectRatio == sizeAspectRatio) {
                sameRatioSizes.add(s);
                if (s.width == requestedWidth && s.height == requestedHeight) {
                    return s;
                }
            }
        }
        for(Camera.Size s: sameRatioSizes) {
            if (result != null) {
                switch (cameraFacing){
                    case 2:
                        if (s.height <= result.height &&
                                s.width <= result.width) {
                            result = s;
                        }
                        break;
                    case 1:
                        if (s.height >= result.height &&
                                s.width >= result.width) {
                            result = s;
                        }
                        break;
                    // Advances while each size still covers the request and returns the last
                    // covering size at the first one that does not. Example: request 1280x720 and
                    // list [1920x1080, 1600x900, 960x540] return 1600x900.
                    case 3:
                        if (s.width >= requestedWidth &&
                                s.height >= requestedHeight) {
                            result = s;
                        } else {
                            return result;
                        }
                        break;
                    // Returns the previous size at the first point where it is at or below the
                    // request and the current size is at or above it. If that never happens,
                    // result stays the first matching size.
                    case 4:
                        if (s.width >= requestedWidth &&
                                s.height >= requestedHeight &&
                                prevSize.width <= requestedWidth &&
                                prevSize.height <= requestedHeight)
                            return prevSize;
                        break;
                }
            } else {
                result = s;
            }
            prevSize = s;
        }
        if (result == null) return supportedPreviewSizes.get(0);
        return result;
    }

    /**
     * Detaches this surface callback, hides the preview view and marks the preview as stopped.
     * previewView must be a SurfaceView.
     */
    private void hidePreview() {
        synchronized (cameraLock2) {
            if (previewView != null) {
                ((SurfaceView) previewView).getHolder().removeCallback(this);
                previewView.destroyDrawingCache();
                previewView.setVisibility(View.GONE);
                previewRunning = false;
            }
        }
    }

    /**
     * Camera FPS ranges are scaled by 1000, so the bounds are multiplied to match. The first
     * supported range that lies fully inside [minFps, maxFps] is chosen. For example, 30 and 30
     * accept only [30000, 30000]. The method only edits parameters, so the caller must still write
     * them to the camera.
     */
    public static void applyFpsRange(Camera.Parameters parameters, int minFps, int maxFps) {
        List<int[]> supportedPreviewFpsRanges = parameters.getSupportedPreviewFpsRange();
        Logger2.debug("Supported FPS ranges: " + formatFpsRanges(supportedPreviewFpsRanges));
        if (supportedPreviewFpsRanges == null || supportedPreviewFpsRanges.isEmpty()) {
            return;
        }
        int[] chosenFpsRange = null;
        for (int[] range : supportedPreviewFpsRanges) {
            int thisMin = range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX];
            int thisMax = range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX];
            if (thisMin >= minFps * 1000 && thisMax <= maxFps * 1000) {
                chosenFpsRange = range;
                break;
            }
        }
        if (chosenFpsRange == null) {
            Logger2.debug("No suitable FPS range?");
            return;
        }
        int[] currentFpsRange = new int[2];
        parameters.getPreviewFpsRange(currentFpsRange);
        if (Arrays.equals(currentFpsRange, chosenFpsRange)) {
            Logger2.debug("FPS range already set to " + Arrays.toString(chosenFpsRange));
            return;
        }
        Logger2.debug("Setting FPS range to " + Arrays.toString(chosenFpsRange));
        parameters.setPreviewFpsRange(
                chosenFpsRange[Camera.Parameters.PREVIEW_FPS_MIN_INDEX],
                chosenFpsRange[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
    }

    /**
     * Prefers continuous-picture focus, then continuous-video focus. Otherwise it leaves the mode
     * unchanged. It does not write to the camera.
     */
    private void applyContinuousFocus(Camera.Parameters cameraParameters){
        if (cameraParameters.getSupportedFocusModes() != null) {
            if (cameraParameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (cameraParameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
        }
    }

    /**
     * Does nothing unless zoomEnabled is set. Otherwise it records the index in selectedIndex and
     * passes it unchanged to setZoom. The caller must write the parameters.
     */
    private void applyZoom(Camera.Parameters cameraParameters, int index) {
        if (!zoomEnabled) {
            return;
        }
        Logger2.debug("zoom was: " + selectedIndex);
        selectedIndex = index;
        cameraParameters.setZoom(selectedIndex);
    }

    /**
     * Formats the ranges as a list of lists for logging, for example "[[15000, 30000], [30000,
     * 30000]]". Null or empty input gives "[]".
     */
    private static String formatFpsRanges(Collection<int[]> fpsRanges) {
        if (fpsRanges == null || fpsRanges.isEmpty()) {
            return "[]";
        }
        StringBuilder sb = new StringBuilder();
        sb.append('[');

        Iterator<int[]> ranges = fpsRanges.iterator();
        while (ranges.hasNext()) {
            sb.append(Arrays.toString(ranges.next()));
            if (ranges.hasNext()) {
                sb.append(", ");
            }
        }
        return sb.append(']').toString();
    }

    /**
     * Sets the auto-exposure and auto-white-balance locks in a single write. Nothing changes if no
     * camera is open. If the parameters can't be read, lockApplied stays false.
     */
    @Override
    public void applyCameraOptions(boolean shouldLockWhiteBalance, boolean shouldLockExposure) {
        try {
            if (camera == null) return;
            lockApplied = false;

            Camera.Parameters cameraParameters = getCameraParameters();
            if (cameraParameters == null) return;

            cameraParameters.setAutoExposureLock(shouldLockExposure);
            cameraParameters.setAutoWhiteBalanceLock(shouldLockWhiteBalance);
            camera.setParameters(cameraParameters);
            lockApplied = true;
        } catch (Exception e) {
            Logger2.error(e);
            lockApplied = true;
        }
    }

    /**
     * Cancels any running autofocus scan after the base class clears its callback. Errors are only
     * logged.
     */
    @Override
    public void clearFocusCallback() {
        super.clearFocusCallback();
        if (camera != null && focusSupported) {
            try {
                camera.cancelAutoFocus();
            } catch (Exception e) {
                Logger2.error(e);
            }
        }
    }

    /**
     * Reports failure at once when focusing is unsupported or no camera is open. Otherwise it
     * converts the areas to Camera.Area. If the device accepts focus areas and the current mode
     * uses them, it sets focus areas and, where supported, metering areas. In any other case it
     * sets metering areas only. It then forces auto mode, writes the parameters and starts a focus
     * scan whose outcome goes to scheduleFocusReset.
     */
    @Override
    protected void applyFocusAreas(List<FocusArea> areas) {
        if (!focusSupported || camera == null) {
            notifyFocusResult(false);
            return;
        }
        focusing = true;
        Camera.Parameters cameraParameters = getCameraParameters();
        if (cameraParameters == null) return;

        List<Camera.Area> cameraAreas = new ArrayList<>();
        for (FocusArea area : areas) {
            cameraAreas.add(new Camera.Area(area.area, area.weight));
        }

        try {
            String currentFocusMode = cameraParameters.getFocusMode();
            if (cameraParameters.getMaxNumFocusAreas() != 0 &&
                    currentFocusMode != null &&
                    (currentFocusMode.equals(Camera.Parameters.FOCUS_MODE_AUTO) ||
                            currentFocusMode.equals(Camera.Parameters.FOCUS_MODE_MACRO) ||
                            currentFocusMode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) ||
                            currentFocusMode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO))) {

                cameraParameters.setFocusAreas(cameraAreas);

                if (cameraParameters.getMaxNumMeteringAreas() != 0) {
                    cameraParameters.setMeteringAreas(cameraAreas);
                } else {
                    Logger2.debug("Metering areas not supported");
                }
            } else {
                if (cameraParameters.getMaxNumMeteringAreas() != 0) {
                    cameraParameters.setMeteringAreas(cameraAreas);
                }
            }
            // A single autoFocus call in auto mode runs one scan over the areas just set.
            // onFocusTimeout later restores continuous focus.
            cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        try {
            camera.setParameters(cameraParameters);
            continuousFocus = false;
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    scheduleFocusReset(success);
                }
            });
        } catch (Exception ex) {
            Logger2.debug("AutoFocus exception");
            // The scan never started, so focusing is cleared here. No callback will do it later.
            focusing = false;
            Logger2.error(ex);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Later code casts this view to SurfaceView, so the layout's view with this id must be
        // one.
        previewView = view.findViewById(ViewIds.previewView);
    }

    /**
     * Does nothing when the flag already matches isTorchOn, or when no camera or parameters are
     * available. Otherwise it chooses the picture size again with torchOn set to on, which skips
     * the 1920x1080 shortcut when on is true, writes it, and sets useStillCapture. If
     * setParameters throws, the exception propagates and parametersApplied stays false.
     */
    @Override
    public void setTorchEnabled(boolean on) {
        if(on == isTorchOn()) return;

        if (camera == null) return;
        parametersApplied = false;
        Camera.Parameters cameraParameters = getCameraParameters();
        if (cameraParameters == null) return;

        List<Camera.Size> supportedPictureSizes = cameraParameters.getSupportedPictureSizes();
        if (supportedPictureSizes != null){
            pictureSize = chooseBestPictureSize(supportedPictureSizes, previewSize, on);
            Logger2.debug("Current picture size: " + pictureSize.width + "*" + pictureSize.height);
            cameraParameters.setPictureSize(pictureSize.width, pictureSize.height);
        }
        camera.setParameters(cameraParameters);
        useStillCapture = on;
        parametersApplied = true;
    }

    /**
     * Restores continuous focus after a tap-to-focus scan by rewriting the parameters.
     */
    @Override
    public void onFocusTimeout() {
        if (camera == null) return;
        Camera.Parameters cameraParameters = getCameraParameters();
        if (cameraParameters == null) return;

        applyContinuousFocus(cameraParameters);
        camera.setParameters(cameraParameters);
    }

    /**
     * Acts only while isBusy() is true, a camera is open and the preview is running. It switches
     * the flash mode between torch and off and marks both flags as applied.
     */
    @Override
    public void setAutoFocus(boolean autoFocus) {
        if (!isBusy() || camera == null || !previewRunning) return;
        try {
            Camera.Parameters cameraParameters = getCameraParameters();
            if (cameraParameters == null) return;
            if (autoFocus) {
                cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            } else {
                cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            }
            synchronized (cameraLock2) {
                camera.setParameters(cameraParameters);
                parametersApplied = true;
                lockApplied = true;
            }
        } catch (Exception ex) {
            Logger2.error(ex);
        }
    }

    /**
     * Combines the sensor orientation with the display rotation. Examples: a back camera at 90 on
     * a display rotated 90 gives (90-90+360)%360 = 0. A front camera at 270 with no rotation gives
     * (270+0)%360 = 270, mirrored to 90. The fragment must be attached, because getActivity is
     * used. The sensor orientation is also stored in orientation.
     */
    int computeDisplayOrientation(Camera.CameraInfo cameraInfo) {
        final Context context = getActivity();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int rotation = Surface.ROTATION_0;
        if (manager != null) {
            rotation = manager.getDefaultDisplay().getRotation();
        }
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0: degrees = 0; break;
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }
        synchronized (cameraLock2) {
            orientation = cameraInfo.orientation;
        }

        int result;
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (orientation + degrees) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        } else {  // back-facing
            result = (orientation - degrees + 360) % 360;
        }
        return result;
    }

    @Override
    public int getPreviewFormat() {
        // Matches the format that surfaceChanged sets on the camera.
        return ImageFormat.NV21;
    }

    @Override
    public int getSensorWidth() {
        // Width and height are swapped: a 1280x720 preview reports width 720 and height 1280.
        return previewSize == null ? 0 : previewSize.height;
    }

    @Override
    public int getSensorHeight() {
        return previewSize == null ? 0 : previewSize.width;
    }

    @Override
    public int getMinZoom() {
        // Returns the chosen picture height, which captureImage passes to toBitmap. pictureSize
        // must already be chosen.
        return pictureSize.height;
    }

    @Override
    public int getMaxZoomLevel() {
        // Returns the chosen picture width, which captureImage passes to toBitmap. pictureSize
        // must already be chosen.
        return pictureSize.width;
    }

    @Override
    public Float getMinFocusDistance() {
        return null;
    }

    @Override
    public Float getMaxFocusDistance() {
        return null;
    }

    @Override
    public Integer getMaxFaces() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.cameraLayout;
    }

    @Override
    public boolean isFlashSupported() {
        // Returns true only when the current flash mode is torch, as after setAutoFocus(true),
        // rather than when the device merely supports a flash.
        Camera.Parameters cameraParameters = getCameraParameters();
        if (cameraParameters == null) return false;
        try {
            String currentFlashMode = camera.getParameters().getFlashMode();
            return currentFlashMode != null && currentFlashMode.equals(Camera.Parameters.FLASH_MODE_TORCH);
        } catch (Exception ex) {
            Logger2.warning(ex);
            return false;
        }
    }

    @Override
    public boolean isTorchOn() {
        // Reports the still-capture flag that setTorchEnabled sets.
        return useStillCapture;
    }

    @Override
    public boolean isZoomSupported() {
        // Reports whether a parameter write has happened since the preview last stopped.
        return parametersApplied;
    }

    @Override
    public boolean isAutoFocusSupported() {
        // Reports lockApplied, which applyCameraOptions, setAutoFocus and surfaceChanged set.
        return lockApplied;
    }

    /**
     * The call is dropped silently when a capture is already running or no camera is open. The
     * picture callback passes the chosen picture width and height to toBitmap and delivers the
     * bitmap. takePicture stops the preview, so the callback restarts it and allows the next
     * capture.
     */
    @Override
    protected void captureImage(final ShutterCallback callback) {
        if (captureReady && camera != null) {
            camera.takePicture(new Camera.ShutterCallback() {
                @Override
                public void onShutter() {
                    if (callback != null) callback.onShutter();
                }
            }, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera sender) {
                    Bitmap capturedBitmap = FocusAreaCalculator.toBitmap(data, getMaxZoomLevel(), getMinZoom());
                    deliverPhoto(capturedBitmap);
                    captureReady = true;
                    sender.startPreview();
                }
            });
            captureReady = false;
        }
    }

    @Override
    public void onAutoFocusMoving(boolean start, Camera camera) {
        // Tracks continuous autofocus movement so that focusing is true while the lens moves.
        focusing = start;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // In still-capture mode a preview frame triggers a full takePicture, when no capture is in
        // progress, instead of being forwarded.
        if (!useStillCapture) {
            sendPreviewFrame(data);
        } else if (captureReady) {
            this.camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    Logger2.debug("onPictureTaken");
                    CameraFragment.this.camera.startPreview();
                    captureReady = true;
                    if (photoListener != null)
                        photoListener.onPictureTaken(data);
                }
            });
            captureReady = false;
        }

        // Returns the frame's array to the camera's buffer queue. Without this the queue would
        // drain and frames would stop arriving. allocateBuffer checked that buffer.array() is this
        // same array.
        ByteBuffer buffer = buffersByArray.get(data);
        if (buffer != null)
            camera.addCallbackBuffer(buffer.array());
        else
            camera.addCallbackBuffer(data);
    }

    @Override
    protected void startPreview() {
        // Only starts when a listener is present and no camera is open yet.
        if (photoListener == null || zoomEnabled || camera != null) return;
        // zoomEnabled is first set to whether the camera opened, which blocks a second open. It is
        // overwritten further down by the real zoom support.
        zoomEnabled = (camera = openCamera(cameraId)) != null;

        if (zoomEnabled) {
            Camera.Parameters cameraParameters = getCameraParameters();
            if (cameraParameters == null) return;

            Logger2.debug("Horizontal angle: " + cameraParameters.getHorizontalViewAngle());
            Logger2.debug("Vertical angle: " + cameraParameters.getVerticalViewAngle());
            Logger2.debug("Focal length: " + cameraParameters.getFocalLength());

            List<String> supportedFocusModes = cameraParameters.getSupportedFocusModes();
            List<String> supportedFlashModes = cameraParameters.getSupportedFlashModes();

            List<Camera.Size> supportedPreviewSizes = cameraParameters.getSupportedPreviewSizes();
            if (supportedPreviewSizes != null) {
                previewSize = chooseBestPreviewSize(supportedPreviewSizes);
                Logger2.debug("Current preview size: " + previewSize.width + "*" + previewSize.height);
            }
            List<Camera.Size> supportedPictureSizes = cameraParameters.getSupportedPictureSizes();
            if (supportedPictureSizes != null) {
                pictureSize = chooseBestPictureSize(supportedPictureSizes, previewSize, false);
                Logger2.debug("Current picture size: " + pictureSize.width + "*" + pictureSize.height);
            }

            // Auto focus mode is required for tap-to-focus. singleFocusMode needs both torch flash
            // mode support and a flash feature on the device.
            synchronized (cameraLock2) {
                focusSupported = (supportedFocusModes != null) && supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO);
                singleFocusMode = (supportedFlashModes != null) &&
                        supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_TORCH) &&
                        getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
            }

            maxZoom = cameraParameters.getMaxZoom();
            selectedIndex = cameraParameters.getZoom();
            zoomSteps = cameraParameters.getZoomRatios();
            zoomEnabled = cameraParameters.isZoomSupported();
            // Stores the horizontal view angle, the vertical view angle and the focal length in
            // these fields, as the code shows.
            minScale = cameraParameters.getHorizontalViewAngle();
            maxScale = cameraParameters.getVerticalViewAngle();
            scale = cameraParameters.getFocalLength();

            // This registration is what later triggers surfaceCreated and surfaceChanged, which
            // finish the setup and start the preview.
            SurfaceHolder previewHolder = ((SurfaceView)previewView).getHolder();
            previewHolder.addCallback(this); // Install a SurfaceHolder.Callback so we get notified when the underlying surface is created and destroyed.
            previewHolder.setKeepScreenOn(true);
            previewView.setVisibility(View.VISIBLE);

            Animation anim = new AlphaAnimation(1.0f, 0.0f);
            anim.setDuration(1000);
            anim.setStartOffset(100);
            anim.setFillAfter(true);

            // Allows the first capture once the camera is set up.
            captureReady = true;
        }
    }

    @Override
    protected void stopPreview() {
        // Removing the frame callback before stopping and releasing the camera stops frames from
        // arriving at a released camera. Releasing it also lets a later startPreview open the
        // camera again.
        synchronized (cameraLock2) {
            if (camera != null) {
                camera.setPreviewCallbackWithBuffer(null);
                camera.stopPreview();
                camera.release();
                camera = null;
            }
            zoomEnabled = false;
            buffersByArray.clear();
            focusing = false;
            shutterInProgress = false;
            captureReady = false;
            useStillCapture = false;
            parametersApplied = false;
            lockApplied = false;
        }
        // The preview view is hidden after the lock is released, and hidePreview takes the lock
        // again.
        hidePreview();
    }

    /**
     * Reconfigures and starts the preview once per surface lifetime. The previewRunning check
     * skips repeated calls. Any failure is logged and lockApplied is still set.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        Logger2.debug("surfaceChanged");

        if (holder.getSurface() == null) return;
        if (previewRunning) return;

        try {
            Camera.Parameters cameraParameters = getCameraParameters();
            if (cameraParameters == null) return;
            applyContinuousFocus(cameraParameters);
            cameraParameters.setPreviewFormat(ImageFormat.NV21);
            applyZoom(cameraParameters, computeZoomIndex());
            // Reads the zoom back so that selectedIndex matches the camera even when applyZoom
            // skipped the change.
            selectedIndex = cameraParameters.getZoom();

            if (flashRequested) {
                applyFpsRange(cameraParameters, 30, 30);
            }

            // Raises w and h to at least the screen size in the current orientation, then gives
            // the view size in portrait terms. Examples: on a 1080x2400 screen in portrait, a
            // 1080x2000 surface becomes 1080x2400. In landscape, a 2400x1080 surface gives
            // viewWidth 1080 and viewHeight 2400.
            int orientationResult = getResources().getConfiguration().orientation;
            int screenSmallestSize = Math.min(Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels);
            int screenLargestSize = Math.max(Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels);
            int minWidth = orientationResult == Configuration.ORIENTATION_PORTRAIT ? screenSmallestSize : screenLargestSize;
            int minHeight = orientationResult == Configuration.ORIENTATION_PORTRAIT ? screenLargestSize : screenSmallestSize;
            if (w < minWidth) {
                w = minWidth;
            }
            if (h < minHeight) {
                h = minHeight;
            }
            int viewWidth = orientationResult == Configuration.ORIENTATION_PORTRAIT ? w : h;
            int viewHeight = orientationResult == Configuration.ORIENTATION_PORTRAIT ? h : w;

            int result = 0;
            if (previewSize != null) {
                cameraParameters.setPreviewSize(previewSize.width, previewSize.height);
                cameraParameters.setPictureSize(pictureSize.width, pictureSize.height);

                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, info);

                fitPreviewToAspect(previewView, viewWidth, viewHeight, previewSize.width, previewSize.height);

                result = computeDisplayOrientation(info);
            }

            // The preview size can't change while a preview is running, so the preview is stopped
            // before the write.
            camera.stopPreview();
            camera.setParameters(cameraParameters);
            parametersApplied = true;
            lockApplied = true;
            camera.setDisplayOrientation(result);
            camera.setPreviewDisplay(holder);
            camera.setAutoFocusMoveCallback(this);
            camera.setPreviewCallbackWithBuffer(this);
            // Four queued buffers let the camera fill one frame while others are being processed.
            // When no buffer is free, frames are dropped.
            camera.addCallbackBuffer(allocateBuffer(previewSize));
            camera.addCallbackBuffer(allocateBuffer(previewSize));
            camera.addCallbackBuffer(allocateBuffer(previewSize));
            camera.addCallbackBuffer(allocateBuffer(previewSize));
            camera.enableShutterSound(true);
            // Set before startPreview so that another surfaceChanged arriving meanwhile skips the
            // setup.
            synchronized (cameraLock2) {
                previewRunning = true;
            }
            camera.startPreview();

            // Tells the listener whether zoom is supported.
            photoListener.onPreviewStarted(zoomEnabled);
        } catch (Exception e) {
            Logger2.error(e);
            lockApplied = true;
        }
    }

    /**
     * Attaches the camera to the new surface and enables drawing on the preview view. A camera
     * must already be open.
     */
    @Override
    public void surfaceCreated(SurfaceHolder sh) {
        Logger2.debug("surfaceCreated");
        if (sh == null || sh.getSurface() == null) return;

        previewView.setWillNotDraw(false);
        try {
            camera.setPreviewDisplay(sh);
        } catch (IOException ex) {
            Logger2.error(ex);
        }
    }

    /**
     * Only marks the preview as stopped, so the next surfaceChanged runs the full setup again. The
     * camera stays open until stopPreview.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder sh) {
        Logger2.debug("surfaceDestroyed");
        synchronized (cameraLock2) {
            previewRunning = false;
        }
    }

    /**
     * Unlike the private overload, this variant writes the new zoom to the camera straight away.
     */
    @Override
    public void applyZoom(int index)
    {
        if (!zoomEnabled) {
            return;
        }
        Camera.Parameters cameraParameters = getCameraParameters();
        if (cameraParameters == null) return;

        applyZoom(cameraParameters, index);
        camera.setParameters(cameraParameters);
    }
}
