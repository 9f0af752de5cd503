/*
 * Shows a Camera2 preview in a TextureView and hands every YUV frame, converted to NV21, to the
 * base fragment, or a Bitmap when a still capture has just completed. startPreview starts a camera
 * thread and a frame thread and then opens the camera. openCamera picks a camera and a preview
 * size, builds an ImageReader of that size and caches the camera limits; the device callback then
 * builds the capture session, and onConfigured applies zoom and starts the repeating request. Each
 * frame moves from the camera thread through the frame thread to the main thread, and
 * readyForFrame lets only one frame through at a time. The shared int captureState steers both the
 * capture-result callback and frame delivery, and stopPreview tears everything down again.
 */
package com.ralnevio.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.util.Range;
import android.util.Size;
import android.util.SizeF;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import mx.com.rallaren.selsator.jal.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import logging.Camera2Image;
import logging.FocusAreaCalculator;
import logging.Logger2;

import static android.hardware.camera2.CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE;
import static android.hardware.camera2.CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP;
import static android.hardware.camera2.CameraCharacteristics.CONTROL_MAX_REGIONS_AE;
import static android.hardware.camera2.CameraCharacteristics.CONTROL_MAX_REGIONS_AF;
import static android.hardware.camera2.CameraCharacteristics.FLASH_INFO_AVAILABLE;
import static android.hardware.camera2.CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS;
import static android.hardware.camera2.CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE;

/**
 * Works through fields and hooks inherited from RegCameraFragment, such as mainHandler, cameraId,
 * zoomSteps, selectedIndex and the listener callbacks, filling them from Camera2 data.
 */
public class Camera2Fragment extends RegCameraFragment {
    private CameraManager cameraManager;
    private CameraCharacteristics cameraCharacteristics;
    private TextureView textureView;
    private CameraDevice cameraDevice;
    private CameraCaptureSession captureSession;
    private CaptureRequest.Builder previewRequestBuilder;
    private Size previewSize;
    private ImageReader imageReader;
    /**
     * Gate for the frame pipeline: cleared when a frame is accepted, and set again only in
     * deliverFrame or when Bitmap conversion fails. Frames that arrive while it is false are
     * dropped. stopPreview resets it so a new session starts unblocked.
     */
    private boolean readyForFrame = true;

    /**
     * 0 records exposure values, 2 waits for an autofocus result after applyFocusAreas, 3 marks
     * that a still capture has completed so the next frame is delivered as a Bitmap.
     * notifyFocusLocked, clearFocusCallback and onConfigured set it back to 0.
     */
    private int captureState;
    /**
     * Both sizes are measured in a runnable posted from onViewCreated, and onOpened passes them to
     * fitPreviewToAspect.
     */
    private int viewHeight2; // TextureView height
    private int viewWidth2; // TextureView width

    private final MeteringRegions meteringRegions = new MeteringRegions();
    /**
     * These four values are written only while captureState is 0, from the latest capture result,
     * and stay null until the first such result arrives.
     */
    private Float exposureTimeSec;
    private Float aperture;
    private Float frameDurationSec;
    private Integer iso;
    // frame timing and exposure stability tracking
    private long lastFrameTime;
    /**
     * Counts consecutive capture results whose ISO equals lastIso; once it passes 3, the inherited
     * ready flag is set.
     */
    private int stableFrameCount = 0;
    private int lastIso = 0;
    /**
     * Passed as maxImages to every ImageReader built here. Each acquired Image is closed in
     * onImageAvailable before the listener returns, so none is held past that call.
     */
    private final int imageBufferCount = 3;
    // background threads
    private HandlerThread frameThread;
    private Handler frameHandler;
    private HandlerThread cameraThread;
    private Handler cameraHandler;

    /**
     * Lets the first frame of a session make the hidden TextureView visible exactly once;
     * stopPreview clears it.
     */
    private boolean previewStarted = false;
    private Surface previewSurface;
    /**
     * Output sizes for SurfaceTexture that openCamera stores, so setTorchEnabled can choose a new
     * size without querying the camera again.
     */
    private Size[] videoSizes;

    /**
     * Keeps the last crop, AF and AE regions so they can be written into a request builder. The AE
     * and AF setters read the outer cameraCharacteristics field, so that field must be non-null
     * when they are called. applyZoom2 sets it, and applyFocusAreas checks it before calling them.
     */
    private class MeteringRegions {
        private Rect cropRegion;
        private MeteringRectangle[] afRegions;
        private MeteringRectangle[] aeRegions;

        private void applyAeRegions(CaptureRequest.Builder builder) {
            if (aeRegions != null && cameraCharacteristics.get(CONTROL_MAX_REGIONS_AE) > 0) {
                builder.set(CaptureRequest.CONTROL_AE_REGIONS, aeRegions);
            }
        }

        private void applyAfRegions(CaptureRequest.Builder builder) {
            if (afRegions != null && cameraCharacteristics.get(CONTROL_MAX_REGIONS_AF) > 0) {
                builder.set(CaptureRequest.CONTROL_AF_REGIONS, afRegions);
            }
        }

        private void applyCropRegion(CaptureRequest.Builder builder) {
            if (cropRegion != null) {
                builder.set(CaptureRequest.SCALER_CROP_REGION, cropRegion);
            }
        }
    }

    /**
     * Used only when startPreview finds the texture not yet available; openCamera then runs once
     * the surface exists. Size changes and updates are ignored.
     */
    private TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            openCamera();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning false tells the TextureView not to release the SurfaceTexture itself when
            // it is destroyed.
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };

    /**
     * Runs on cameraHandler, since openCamera passes that handler. The session must be created
     * here because it needs the opened device. Work on views is posted to mainHandler because this
     * callback runs off the main thread.
     */
    private CameraDevice.StateCallback deviceStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(@NonNull CameraDevice camera) {
            cameraDevice = camera;
            createPreviewSession();

            // Set before posting, so onCameraOpened on the main thread receives true.
            zoomEnabled = true;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    fitPreviewToAspect(previewView, viewWidth2, viewHeight2,
                            previewSize.getWidth(), previewSize.getHeight());
                    if (photoListener != null) {
                        photoListener.onCameraOpened(zoomEnabled);
                    }
                }
            });
        }

        // Disconnection and error are handled the same way. Clearing cameraDevice matters because
        // openCamera opens a device only while this field is null.
        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {
            camera.close();
            previewRunning = false;
            zoomEnabled = false;
            cameraDevice = null;
        }

        @Override
        public void onError(@NonNull CameraDevice camera, int error) {
            camera.close();
            previewRunning = false;
            zoomEnabled = false;
            cameraDevice = null;
        }
    };


    /**
     * Frame pipeline: onImageAvailable on the camera thread copies the Image into a Camera2Image
     * and closes it, processFrame on the frame thread converts it, and deliverFrame on the main
     * thread hands the result on and reopens the gate.
     */
    private class MyImageAvailableListener implements ImageReader.OnImageAvailableListener{
        @Override
        public void onImageAvailable(final ImageReader reader) {
            Logger2.debug("Received new image");
            // The arrival time travels through processFrame to deliverFrame, which logs the full
            // time spent on one frame from arrival to delivery.
            final long currentTime = System.currentTimeMillis();
            Logger2.debug("Performance: onImageAvailable duration between frame = " + (currentTime - lastFrameTime));
            lastFrameTime = System.currentTimeMillis();
            final Image image = reader.acquireNextImage();
            if (image == null) {
                Logger2.debug("Image object is null");
                return;
            }
            // A dropped frame's Image is still closed here, so its buffer goes back to the reader
            // instead of counting against the imageBufferCount slots.
            if (!readyForFrame) {
                Logger2.debug("onImageAvailable is busy, skip Image frame");
                image.close();
                return;
            }

            // Showing the view only once a real frame exists keeps it hidden, as stopPreview
            // leaves it, until the session is producing images.
            if (!previewStarted) {
                previewStarted = true;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showTextureView();
                    }
                });
            }

            // Cleared before the work is posted, so frames that arrive during conversion are
            // dropped rather than queued on the frame thread.
            readyForFrame = false;
            final Camera2Image camera2Image = Camera2Image.fromImage(image);
            // The Image is closed before the frame thread runs, so processing works only on
            // camera2Image.
            image.close();

            Logger2.debug(String.format("Performance: Getting camera frame to Camera2Image object: %1$d ms", System.currentTimeMillis() - currentTime));

            // captureState is read at arrival, so a frame is handled according to the state
            // current when it arrived, even if the capture callback changes the state while
            // conversion is running.
            final int currentState = captureState;
            frameHandler.post(new Runnable() {
                @Override
                public void run() {
                    processFrame(camera2Image, currentState, currentTime);
                }
            });
        }

        private void showTextureView() {
            if (textureView.getVisibility() == View.INVISIBLE) {
                textureView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Runs on frameHandler. NV21 bytes are always produced. A Bitmap of preview size is built
         * only in state 3. If that conversion throws or returns null, the gate reopens and nothing
         * is delivered for this frame.
         */
        private void processFrame(Camera2Image camera2Image, int currentState, long currentTime) {
            long time = System.currentTimeMillis();
            byte[] frame = FocusAreaCalculator.toNv21(camera2Image);
            Logger2.debug(String.format("Performance: Convert Image frame to NV21: %1$d ms", System.currentTimeMillis() - time));
            Bitmap bm = null;
            if (currentState == 3) {
                try {
                    bm = FocusAreaCalculator.nv21ToBitmap(frame, getSensorWidth(), getSensorHeight());
                } catch (Exception e) {
                    Logger2.printError(e);
                }
                if (bm == null) {
                    readyForFrame = true;
                    return;
                }
            }

            final Bitmap finalBm = bm;
            final byte[] finalFrame = frame;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliverFrame(currentState, finalBm, finalFrame, currentTime);
                }
            });
        }

        /**
         * Runs on the main thread. State 3 goes to deliverPhoto with the Bitmap; every other state
         * goes to sendPreviewFrame with the NV21 bytes.
         */
        private void deliverFrame(int currentState, Bitmap bm, byte[] frame, long currentTime) {
            if (currentState == 3) {
                deliverPhoto(bm);
            } else {
                long postTime = System.currentTimeMillis();
                sendPreviewFrame(frame);
                Logger2.debug(String.format("Performance: Notify callback with frame: %1$d ms", System.currentTimeMillis() - postTime));
            }

            Logger2.debug(String.format("Performance: Full processing of one frame: %1$d ms", System.currentTimeMillis() - currentTime));
            // Reopening the gate here, after delivery, keeps at most one frame anywhere in the
            // pipeline.
            readyForFrame = true;
        }
    }

    private ImageReader.OnImageAvailableListener imageAvailableListener = new MyImageAvailableListener();

    /**
     * Receives the results of the repeating preview request and of captureOnce requests on
     * cameraHandler. It tracks exposure stability, the focusing flag, and in state 2 the autofocus
     * outcome.
     */
    private CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {
        // The last non-null AF state seen, so that state 2 reports only when the AF state changes.
        // It starts at -1, which matches no AF state.
        private int lastAfState = -1;

        @Override
        public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
            super.onCaptureCompleted(session, request, result);

            Integer aeState = result.get(CaptureResult.CONTROL_AE_STATE);
            Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
            Integer iso = result.get(CaptureResult.SENSOR_SENSITIVITY);
            Long exposureTime = result.get(CaptureResult.SENSOR_EXPOSURE_TIME);
            Long frameDuration = result.get(CaptureResult.SENSOR_FRAME_DURATION);
            Float aperatureSize = result.get(CaptureResult.LENS_APERTURE);
            StringBuilder sb = new StringBuilder();
            if (iso != null) {
                sb.append("iso: ").append(iso);
            }
            if (exposureTime != null) {
                sb.append(" | exposure time: ").append(FocusAreaCalculator.formatExposureTime(exposureTime));
            }
            if (afState != null) {
                sb.append(" | af: ").append(afState);
            }
            if (aperatureSize != null) {
                sb.append(" | aperture: ").append(aperatureSize);
            }
            Logger2.debug(sb.toString());

            // detect camera exposure completed
            if (iso == null || iso != lastIso) {
                // A null or changed ISO restarts stability tracking and clears ready; a null ISO
                // is stored as 0.
                lastIso = iso != null ? iso : 0;
                stableFrameCount = 0;
                ready = false;
            } else {
                // Example: results with ISO 100, 100, 100, 100, 100 after a reset to 0. The first
                // differs from 0 and resets the count; the next four raise it to 1, 2, 3 and 4,
                // and ready becomes true on the fifth result.
                stableFrameCount++;
                if (stableFrameCount > 3) {
                    ready = true;
                    Logger2.debug("exposure completed");
                }
            }

            // Outside state 2, focusing follows only the AE state: it is true while AE reports
            // SEARCHING.
            if (captureState != 2) {
                focusing = aeState != null && aeState == CaptureResult.CONTROL_AE_STATE_SEARCHING;
                if (focusing) {
                    Logger2.debug("Camera is focusing");
                }
            }

            switch (captureState) {
                // Values are converted from nanoseconds to seconds; for example, an exposure of
                // 33,333,333 ns becomes about 0.0333 s.
                case 0:
                    if (exposureTime != null) {
                        exposureTimeSec = (exposureTime / 1e9f);
                    }

                    if (aperatureSize != null) {
                        aperture = aperatureSize;
                    }

                    if (iso != null) {
                        Camera2Fragment.this.iso = iso;
                    }

                    if (frameDuration != null) {
                        frameDurationSec = (frameDuration / 1e9f);
                        Logger2.debug("mFrameDuration: " + String.valueOf(frameDurationSec));
                    }
                    break;
                case 1:
                    if (afState != null &&
                            (CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED == afState || CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED == afState)) {
                        if (aeState != null) {
                            aeState.intValue();
                        }
                    }
                    break;
                // PASSIVE_SCAN results are ignored. A device that reports no AF state counts as
                // focused at once. Otherwise the outcome is reported only on a change to
                // FOCUSED_LOCKED or PASSIVE_FOCUSED (focused) or NOT_FOCUSED_LOCKED (not focused).
                // notifyFocusLocked then returns captureState to 0, which ends the wait.
                case 2:
                    // interested in only auto focus event
                    if (afState != null && afState == CaptureResult.CONTROL_AF_STATE_PASSIVE_SCAN) {
                        break;
                    }
                    if (afState == null) {
                        notifyFocusLocked(true);
                    } else if (afState != lastAfState) {
                        if (afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED
                                || afState == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED
                                || afState == CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED) {
                            notifyFocusLocked(afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED
                                    || afState == CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED);
                        }
                    }

                    break;
            }
            // Updated after the switch, so that case 2 compares against the previous result's AF
            // state.
            if (afState != null && afState != lastAfState) {
                lastAfState = afState;
            }
        }
    };


    /**
     * captureState returns to 0 at once on the calling thread; only the focus-reset scheduling is
     * posted to the main thread.
     */
    protected void notifyFocusLocked(final boolean focused) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                scheduleFocusReset(focused);
            }
        });
        captureState = 0;
    }

    /**
     * Runs on cameraHandler once createPreviewSession's outputs are configured. It returns early
     * if the device was already closed by onDisconnected, onError or stopPreview.
     */
    private class MyStateCallback extends CameraCaptureSession.StateCallback {
        @Override
        public void onConfigured(@NonNull CameraCaptureSession cameraCaptureSession) {
            if (cameraDevice == null) {
                return;
            }
            // Writes the crop for the base fragment's zoom index into the builder before the first
            // repeating request. It also loads cameraCharacteristics, which applyFocusAreas and
            // MeteringRegions need.
            applyZoom2(computeZoomIndex());
            // When the session is ready, we start displaying the preview
            captureSession = cameraCaptureSession;
            // captureSession must be stored first, because updateRepeatingRequest does nothing
            // while it is null.
            updateRepeatingRequest();

            // For camera id 2 on devices that FocusAreaCalculator.isManualExposureDevice accepts,
            // AE is turned off and ISO 120 and a 10,000,000 ns (10 ms) frame duration are set.
            // Each setter reissues the repeating request.
            if (cameraId == 2 && FocusAreaCalculator.isManualExposureDevice()) {
                setSensitivity(120);
                setFrameDuration(10000000L);
            }

            captureState = 0;
            previewRunning = true;
        }

        @Override
        public void onConfigureFailed(@NonNull CameraCaptureSession cameraCaptureSession) {
            // previewRunning stays false and no new session is attempted here.
            previewRunning = false;
        }
    }

    /**
     * The repeating preview is stopped, one still-capture request targets only the ImageReader
     * surface, and the repeating preview is restarted. When the still capture completes, its
     * callback sets captureState to 3 and stops repeating again, so the next frame that reaches
     * the reader is delivered as a Bitmap through deliverPhoto.
     */
    private void takePicture() {
        if (cameraDevice == null) {
            return;
        }

        try {
            ///pause preview
            captureSession.stopRepeating();

            // Only the ImageReader surface is a target here, so the captured frame arrives through
            // onImageAvailable like any preview frame.
            final CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            builder.addTarget(imageReader.getSurface());
            // Orientation
            builder.set(CaptureRequest.JPEG_ORIENTATION, getOrientation());

            CameraCaptureSession.CaptureCallback stillPictureCaptureCallback = new CameraCaptureSession.CaptureCallback() {
                @Override
                public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
                    try {
                        captureState = 3;
                        captureSession.stopRepeating();
                    } catch (CameraAccessException e) {
                        Logger2.error(e);
                    }
                }
            };

            // capture queues the request and returns; updateRepeatingRequest then runs before the
            // still-capture callback fires.
            captureSession.capture(builder.build(), stillPictureCaptureCallback, cameraHandler);
            updateRepeatingRequest();
        } catch (CameraAccessException e) {
            Logger2.error(e);
        }
    }

    /**
     * Choose a size with the requested aspect ratio according to the current size selection mode.
     * If no size was chosen, return the first available size.
     */
    private Size chooseOptimalSize(Size[] choices, boolean isVideo) {
        Logger2.debug("Getting best suitable size for video frames");
        // The float cast avoids integer division; for example, 1280x720 gives about 1.7777778.
        final float requestedAspectRatio = (float) requestedWidth / requestedHeight;
        // Collect the supported resolutions with the requested aspect ratio
        final List<Size> allowedSize = new ArrayList<>();
        Logger2.debug("List of available sizes: ");
        for (Size option : choices) {
            Logger2.debug(option.getWidth() + "*" + option.getHeight());
            final float aspectRatio = (float) option.getWidth() / (float) option.getHeight();
            // Ratios must match exactly as floats. 1920x1080 and 1280x720 both divide to the same
            // float, so both are kept; 1280x960 is dropped.
            if (requestedAspectRatio == aspectRatio) {
                allowedSize.add(option);
                // Outside video mode, an exact match with the requested size wins at once; in
                // video mode the selection below always runs.
                if (!isVideo && option.getWidth() == requestedWidth && option.getHeight() == requestedHeight) {
                    return option;
                }
            }
        }

        // Pick one of them depending on the selection mode
        Size minSize = null;
        Size prevSize = null;
        // selectedIndex picks the mode: 1 keeps the largest size, 2 the smallest, 3 walks while
        // sizes still cover the request, and 4 returns the size just below the first covering one.
        // Any other value keeps the first allowed size. applyZoom2 also writes selectedIndex with
        // the zoom step index.
        for (Size psize : allowedSize) {
            if (minSize != null) {
                switch (selectedIndex) {
                    case 1:
                        if (psize.getHeight() >= minSize.getHeight() &&
                                psize.getWidth() >= minSize.getWidth()) {
                            minSize = psize;
                        }
                        break;
                    case 2:
                        if (psize.getHeight() <= minSize.getHeight() &&
                                psize.getWidth() <= minSize.getWidth()) {
                            minSize = psize;
                        }
                        break;
                    // Depends on the order of choices. Example with a 1280x720 request and allowed
                    // sizes 1920x1080, 1280x720, 640x360: 1920x1080 is taken first, 1280x720 still
                    // covers the request and replaces it, and 640x360 falls short, so 1280x720 is
                    // returned.
                    case 3:
                        if (psize.getWidth() >= requestedWidth && psize.getHeight() >= requestedHeight) {
                            minSize = psize;
                        } else {
                            return minSize;
                        }
                        break;
                    // prevSize is never null here, because it is set together with minSize on the
                    // first pass. Example with a 1280x720 request and allowed sizes 640x360,
                    // 1280x720: at 1280x720 the size covers the request and the previous size fits
                    // within it, so 640x360 is returned.
                    case 4:
                        if (psize.getWidth() >= requestedWidth && psize.getHeight() >= requestedHeight &&
                                prevSize.getWidth() <= requestedWidth && prevSize.getHeight() <= requestedHeight) {
                            return prevSize;
                        }
                        break;
                }
            } else {
                minSize = psize;
            }
            prevSize = psize;
        }
        // If no size has the requested aspect ratio, the first size the camera lists is used.
        if (minSize == null) {
            minSize = choices[0];
        }
        return minSize;
    }

    /**
     * Sends a single capture request with the current preview settings.
     */
    private void captureOnce() {
        // Sends the builder's current state once, for example a single AF trigger. The repeating
        // request is left unchanged.
        if (previewRequestBuilder == null || captureSession == null) {
            return;
        }

        try {
            // Uses captureCallback, so results of trigger requests feed the same state handling as
            // the preview results.
            captureSession.capture(previewRequestBuilder.build(), captureCallback, cameraHandler);
        } catch (CameraAccessException e) {
            Logger2.error(e);
        }
    }


    /**
     * Start background threads
     */
    private void startBackgroundThreads() {
        // Each call creates new threads. startPreview calls this before openCamera, because the
        // reader listener and the device callback are bound to cameraHandler.
        cameraThread = new HandlerThread("camera_background_thread", Process.THREAD_PRIORITY_BACKGROUND);
        cameraThread.start();
        cameraHandler = new Handler(cameraThread.getLooper());

        frameThread = new HandlerThread("frame_background_thread", Process.THREAD_PRIORITY_BACKGROUND);
        frameThread.start();
        frameHandler = new Handler(frameThread.getLooper());
    }

    /**
     * Stop background threads
     */
    private void stopBackgroundThreads() {
        // quitSafely lets messages already due run before the loop ends. The fields are then
        // nulled so a later start builds fresh threads.
        if (cameraHandler != null) {
            cameraThread.quitSafely();
            cameraThread = null;
            cameraHandler = null;
        }
        if (frameHandler != null) {
            frameThread.quitSafely();
            frameThread = null;
            frameHandler = null;
        }
    }

    /**
     * Does nothing while a device is open, without a context, or without the CAMERA permission.
     * Any exception while setting up is logged and the camera stays closed.
     */
    private void openCamera() {
        // open camera if possible
        if (cameraDevice == null && getContext() != null &&
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            try {
                CameraCharacteristics characteristics;
                if (cameraId == -1) {
                    // choose the back camera
                    characteristics = null;
                    // Walks the listed cameras and stops at the first back-facing one, storing its
                    // id as an int; cameras that report no lens facing are skipped.
                    for (String id : cameraManager.getCameraIdList()) {
                        characteristics = cameraManager.getCameraCharacteristics(id);

                        Integer lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING);
                        if (lensFacing == null) {
                            continue;
                        }

                        // if camera is back-facing, it is the one we look for
                        if (lensFacing == CameraCharacteristics.LENS_FACING_BACK) {
                            cameraId = Integer.parseInt(id);
                            break;
                        }
                    }
                } else {
                    characteristics = cameraManager.getCameraCharacteristics(String.valueOf(cameraId));
                }

                // get sensor orientation
                orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);

                // set default camera rotation
                rotation = characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT ? 1 : 0;

                // Only logged, not used to change behaviour.
                int support = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                Logger2.debug("Hardware level (full == 1, legacy == 2, limited == 0): " + support);

                // get sizes for video frames
                StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                // Kept in videoSizes for later use by setTorchEnabled. The preview size is chosen
                // with isVideo false, so an exact match with the requested size is preferred.
                videoSizes = map.getOutputSizes(SurfaceTexture.class);
                previewSize = chooseOptimalSize(videoSizes, false);
                Logger2.debug("Chosen size: " + previewSize.getWidth() + "*" + previewSize.getHeight());

                // set frame processing callback
                imageReader = ImageReader.newInstance(previewSize.getWidth(), previewSize.getHeight(), ImageFormat.YUV_420_888, imageBufferCount);
                // The reader matches the preview size, and getSensorWidth and getSensorHeight
                // report that size. Frames arrive on the camera thread.
                imageReader.setOnImageAvailableListener(imageAvailableListener, cameraHandler);

                // Must run before openCamera, because onConfigured calls applyZoom2, which reads
                // zoomSteps.
                cacheCharacteristics(characteristics);

                // deviceStateCallback then continues setup on cameraHandler.
                cameraManager.openCamera(String.valueOf(cameraId), deviceStateCallback, cameraHandler);
            } catch (Exception e) {
                Logger2.error(e);
            }
        }
    }

    /**
     * Changes to the builder take effect only when this rebuilds the repeating request; until both
     * the session and the builder exist, it is a no-op.
     */
    private void updateRepeatingRequest() {
        if (captureSession != null && previewRequestBuilder != null) {
            try {
                captureSession.setRepeatingRequest(previewRequestBuilder.build(), captureCallback, cameraHandler);
            } catch (CameraAccessException e) {
                Logger2.error(e);
            }
        }
    }

    /**
     * Writes the AWB and AE locks into the builder and reissues the repeating request; it does
     * nothing before a builder exists.
     */
    @Override
    public  void applyCameraOptions(boolean lockWB, boolean lockAE) {
        if (previewRequestBuilder == null) {
            return;
        }
        previewRequestBuilder.set(CaptureRequest.CONTROL_AWB_LOCK, lockWB);
        previewRequestBuilder.set(CaptureRequest.CONTROL_AE_LOCK, lockAE);
        updateRepeatingRequest();
    }

    /**
     * Also called by setTorchEnabled to rebuild the session around a new ImageReader. Every
     * surface a request targets must also be an output of the session, so the same two surfaces
     * appear in both. Any exception, such as a missing texture, is logged.
     */
    private void createPreviewSession() {
        try {
            SurfaceTexture texture = textureView.getSurfaceTexture();
            // The texture's buffers are sized to previewSize, so the displayed preview and the
            // reader frames share one resolution.
            texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            previewSurface = new Surface(texture);
            previewRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            previewRequestBuilder.addTarget(previewSurface);

            previewRequestBuilder.addTarget(imageReader.getSurface());

            // Auto focus should be continuous for camera preview.
            if (cameraId == 2 && FocusAreaCalculator.isManualExposureDevice()) {
                // ISO and frame duration are set manually once the session is configured
            } else {
                // On the manual-exposure path the template's default AF mode stays in place;
                // onConfigured sets ISO and frame duration instead.
                previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
            }

            cameraDevice.createCaptureSession(Arrays.asList(previewSurface, imageReader.getSurface()), new MyStateCallback(), cameraHandler);
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    /**
     * Matches the NV21 bytes that processFrame produces with FocusAreaCalculator.toNv21.
     */
    @Override
    public int getPreviewFormat() {
        return ImageFormat.NV21;
    }

    /**
     * Both sensor getters report the chosen preview size, not the sensor's pixel array;
     * processFrame uses them to size the Bitmap.
     */
    @Override
    public int getSensorHeight() {
        return previewSize.getHeight();
    }

    @Override
    public int getSensorWidth() {
        return previewSize.getWidth();
    }

    /** Pictures are taken from the preview stream, so they have its size. */
    @Override
    public int getMinZoom() {
        return getSensorHeight();
    }

    @Override
    public int getMaxZoomLevel() {
        return getSensorWidth();
    }

    @Override
    public int getFrameHeight() {
        return getSensorHeight();
    }

    @Override
    public int getFrameWidth() {
        return getSensorWidth();
    }

    /**
     * Returns the exposure time in seconds recorded while captureState is 0.
     */
    @Override
    public Float getMinFocusDistance() {
        return exposureTimeSec;
    }

    /**
     * Returns the frame duration in seconds recorded while captureState is 0.
     */
    @Override
    public Float getMaxFocusDistance() {
        return frameDurationSec;
    }

    /**
     * Returns the ISO recorded while captureState is 0.
     */
    @Override
    public Integer getMaxFaces() {
        return iso;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_camera2;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // openCamera depends on this CameraManager, so it must exist before startPreview runs.
        cameraManager = (CameraManager) getActivity().getSystemService(Context.CAMERA_SERVICE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        textureView = (TextureView) view.findViewById(R.id.textureView_frame);
        previewView = view.findViewById(R.id.framePreview);
        // Posted so the TextureView is measured only after layout; onOpened later uses these
        // values to fit the preview.
        textureView.post(new Runnable() {
            @Override
            public void run() {
                viewHeight2 = textureView.getMeasuredHeight();
                viewWidth2 = textureView.getMeasuredWidth();
            }
        });
    }

    @Override
    protected void startPreview() {
        // The threads must exist first, because openCamera hands cameraHandler to the ImageReader
        // and to CameraManager.openCamera.
        startBackgroundThreads();

        // If the surface is not ready yet, surfaceTextureListener opens the camera once it becomes
        // available.
        if (textureView.isAvailable()) {
            openCamera();
        } else {
            textureView.setSurfaceTextureListener(surfaceTextureListener);
        }
    }

    /**
     * Tears down in dependency order: stop and close the session, detach the builder's targets,
     * close the device and the reader, then reset the flags. The threads quit last, after all
     * camera objects are closed.
     */
    @Override
    protected void stopPreview() {
        if (captureSession != null) {
            try {
                captureSession.stopRepeating();
            } catch (Exception e) {
                e.printStackTrace();
            }
            captureSession.close();
            captureSession = null;
        }
        if (previewRequestBuilder != null) {
            previewRequestBuilder.removeTarget(previewSurface);
            previewRequestBuilder.removeTarget(imageReader.getSurface());
            previewRequestBuilder = null;
            previewSurface = null;
        }
        cameraCharacteristics = null;
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }

        cancelResetFocus();
        // Hidden until the first frame of the next session calls showTextureView.
        textureView.setVisibility(View.INVISIBLE);
        zoomEnabled = false;
        shutterInProgress = false;
        previewStarted = false;
        readyForFrame = true;
        videoSizes = null;
        stopBackgroundThreads();
        // Stability tracking restarts, so ready cannot carry over from an earlier session.
        stableFrameCount = 0;
        lastIso = 0;
    }

    /**
     * After the base stop, the view with id customViewPreview is made visible again.
     */
    @Override
    public void stopCamera() {
        super.stopCamera();
        View view = getView();
        if (view != null) {
            view = view.findViewById(R.id.customViewPreview);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns true only while the builder's flash mode is TORCH, which setAutoFocus sets.
     */
    @Override
    public boolean isFlashSupported() {
        if (previewRequestBuilder == null) return false;
        Integer flashMode = previewRequestBuilder.get(CaptureRequest.FLASH_MODE);
        return flashMode != null && flashMode.equals(CaptureRequest.FLASH_MODE_TORCH);
    }

    /**
     * isTorchOn always returns false here, so true rebuilds the reader and session on every call
     * and false never rebuilds. The new size comes from chooseOptimalSize in video mode, and the
     * old reader is closed only after the new session is requested. previewSize itself is left
     * unchanged.
     */
    @Override
    public void setTorchEnabled(boolean enabled) {
        if (enabled != isTorchOn()) {
            final Size size = chooseOptimalSize(videoSizes, enabled);
            final ImageReader oldReader = imageReader;
            imageReader = ImageReader.newInstance(size.getWidth(), size.getHeight(), ImageFormat.YUV_420_888, imageBufferCount);
            imageReader.setOnImageAvailableListener(imageAvailableListener, cameraHandler);

            createPreviewSession();
            if (oldReader != null) {
                oldReader.close();
            }
        }
    }

    @Override
    public boolean isTorchOn() {
        return false;
    }

    @Override
    public boolean isZoomSupported() {
        return true;
    }

    @Override
    public boolean isAutoFocusSupported() {
        return true;
    }

    @Override
    public void clearFocusCallback() {
        if (previewRequestBuilder == null) {
            return;
        }
        super.clearFocusCallback();

        // Sends one CANCEL trigger, then puts IDLE back in the builder so the repeating request
        // does not cancel AF on every frame.
        previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);
        captureOnce();

        previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
        // reset state
        captureState = 0;
        updateRepeatingRequest();
        setFocusState(true);
    }

    @Override
    public void onFocusTimeout() {
        clearFocusCallback();
        // After clearing, AF returns to continuous-picture mode in the repeating request.
        previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
        updateRepeatingRequest();
    }

    /**
     * Sets FLASH_MODE to TORCH when on is true and to OFF otherwise, only when flash is available
     * and the preview is running.
     */
    @Override
    public void setAutoFocus(boolean on) {
        if (flashSupported && previewRunning) {
            if (previewRequestBuilder != null && captureSession != null) {
                previewRequestBuilder.set(CaptureRequest.FLASH_MODE, on ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
                updateRepeatingRequest();
            }
        }
    }

    /**
     * The shutter callback is posted to the main thread; takePicture runs at once on the calling
     * thread.
     */
    @Override
    protected void captureImage(@Nullable final ShutterCallback shutterCallback) {
        if (shutterCallback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    shutterCallback.onShutter();
                }
            });
        }
        takePicture();
    }

    /**
     * Sets up AF and AE regions for the given areas and fires one autofocus trigger. The outcome
     * arrives in captureCallback case 2, which calls notifyFocusLocked. It does nothing until the
     * session, builder and cached characteristics exist, when focus areas are unsupported, or when
     * the list is null or empty.
     */
    @Override
    protected void applyFocusAreas(List<FocusArea> focusAreas) {
        if (previewRequestBuilder == null || captureSession == null || cameraCharacteristics == null
                || !focusSupported || focusAreas == null || focusAreas.size() == 0) return;

        // interested in AF_STATE only
        captureState = 2;
        // Entering state 2 makes captureCallback wait for the AF result instead of updating the
        // focusing flag.
        setFocusState(false);

        boolean shouldUpdate = false;
        // Regions are computed relative to the current crop, so areas tapped while zoomed map onto
        // the zoomed field.
        final Rect cropRect = getCropRegion();

        // AF and AE receive the same rectangles, one per focus area, each only if the device
        // supports at least one region of that kind.
        if (cameraCharacteristics.get(CONTROL_MAX_REGIONS_AF) > 0) {
            meteringRegions.afRegions = new MeteringRectangle[focusAreas.size()];
            int i = 0;
            for (RegCameraFragment.FocusArea focusArea : focusAreas) {
                meteringRegions.afRegions[i] = FocusAreaCalculator.toMeteringRectangle(cropRect, focusArea);
                i++;
            }
            meteringRegions.applyAfRegions(previewRequestBuilder);
            shouldUpdate = true;
        } else {
            meteringRegions.afRegions = null;
        }

        if (cameraCharacteristics.get(CONTROL_MAX_REGIONS_AE) > 0) {
            meteringRegions.aeRegions = new MeteringRectangle[focusAreas.size()];
            int i = 0;
            for (RegCameraFragment.FocusArea focusArea : focusAreas) {
                meteringRegions.aeRegions[i] = FocusAreaCalculator.toMeteringRectangle(cropRect, focusArea);
                i++;
            }

            meteringRegions.applyAeRegions(previewRequestBuilder);
            shouldUpdate = true;
        } else {
            meteringRegions.aeRegions = null;
        }

        if (shouldUpdate) {
            updateRepeatingRequest();
        }

        // AUTO mode with an IDLE trigger goes into the repeating request first, so the single
        // START trigger below acts on AUTO-mode AF.
        previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
        previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
        updateRepeatingRequest();
        //finally, lock the AF focus and wait for the camera to respond
        previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
        // START is sent only once through captureOnce; IDLE is restored right after, so the
        // builder is not left with START for later repeating requests.
        captureOnce();
        previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
    }

    /**
     * applyZoom2 only edits the builder; the repeating request is reissued only when a crop was
     * actually set.
     */
    @Override
    public void applyZoom(int val) {
        if (applyZoom2(val)) {
            updateRepeatingRequest();
        }
    }

    public void setFrameDuration(long nanos) {
        // Camera2 applies manual sensor values such as frame duration and sensitivity only while
        // AE mode is OFF, so each setter turns AE off first. Both setters need a non-null builder.
        previewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_OFF);
        previewRequestBuilder.set(CaptureRequest.SENSOR_FRAME_DURATION, nanos);
        updateRepeatingRequest();
    }

    public void setSensitivity(int value) {
        previewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_OFF);
        previewRequestBuilder.set(CaptureRequest.SENSOR_SENSITIVITY, value);
        updateRepeatingRequest();
    }

    /**
     * Prefers the crop already set in the builder by zoom. Otherwise it uses the active array
     * moved to the origin; for example, left 8, top 8, right 4040, bottom 3040 becomes 0, 0, 4032,
     * 3032.
     */
    private Rect getCropRegion() {
        if (previewRequestBuilder != null) {
            Rect result = previewRequestBuilder.get(CaptureRequest.SCALER_CROP_REGION);
            if (result != null) {
                return result;
            }
        }
        Rect rect = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        rect.right -= rect.left;
        rect.left = 0;
        rect.bottom -= rect.top;
        rect.top = 0;
        return rect;
    }

    // caches flash and focus area support, zoom steps, exposure compensation range and field of view
    private void cacheCharacteristics(CameraCharacteristics characteristics) {
        // Flash and focus-area support count only when reported; a missing value means not
        // supported.
        Boolean fAvailable = characteristics.get(FLASH_INFO_AVAILABLE);
        flashSupported = fAvailable != null && fAvailable;
        Integer camFAreas = characteristics.get(CONTROL_MAX_REGIONS_AF);
        focusSupported = camFAreas != null && camFAreas >= 1;
        // The zoom steps below are zoom factors times 100, such as 100 for 1x. zoomEnabled is true
        // when the device reports a max zoom above 0.
        float maxZoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);

        zoomEnabled = maxZoom > 0;

        if (zoomEnabled) {
            float max_z = maxZoom;
            float min_z = 1.0f;
            // Twenty steps per doubling of zoom. For a max zoom of 4, log2(4) × 20 gives 40 steps;
            // the 1e-11 added to max_z nudges the logarithm up so this exact power of two cannot
            // truncate to 39. The scale factor is then 4^(1/40), about 1.0353.
            int n_steps = (int) (Math.log(max_z + 1e-11) * 20.0 / Math.log(2.0));
            double scale_factor = Math.pow(max_z / min_z, 1.0 / (double) n_steps);
            Logger2.debug("n_steps: " + n_steps);
            Logger2.debug("scale_factor: " + scale_factor);
            zoomSteps = new ArrayList<Integer>();
            zoomSteps.add(100);
            double scale = 1;
            for (int i = 0; i < n_steps - 1; i++) {
                scale = scale * scale_factor;
                zoomSteps.add((int) (100 * scale));
            }
            // With a max of 4 the list is 100, then 39 geometric steps (103, 107, …), then 400.
            // That is 41 entries, so the maximum zoom index is 40.
            zoomSteps.add((int) (100 * maxZoom));
            this.maxZoom = zoomSteps.size() - 1;
        }

        // The exposure compensation range goes into minScale and maxScale, and the step size into
        // pinchScale.
        Range<Integer> range = characteristics.get(CONTROL_AE_COMPENSATION_RANGE);
        minScale = range.getLower();
        maxScale = range.getUpper();
        pinchScale = characteristics.get(CONTROL_AE_COMPENSATION_STEP).floatValue();

        float[] focalLengths = characteristics.get(LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
        if (null != focalLengths && focalLengths.length > 0) {
            SizeF sensorSize = characteristics.get(SENSOR_INFO_PHYSICAL_SIZE);
            if (null != sensorSize) {
                float sensorWidth = sensorSize.getWidth();
                float sensorHeight = sensorSize.getHeight();
                // Field of view is 2·atan(sensor size / (2·focal length)). For example, a 6.17 mm
                // wide sensor with a 4.25 mm lens gives 2·atan(0.726), about 72°.
                float horizontalFieldOfView = (float) (2.0 * Math.atan(sensorWidth / (focalLengths[0] * 2)));
                float verticalFieldOfView = (float) (2.0 * Math.atan(sensorHeight / (focalLengths[0] * 2)));
                horizontalViewAngle = (float) Math.toDegrees(horizontalFieldOfView);
                verticalViewAngle = (float) Math.toDegrees(verticalFieldOfView);
            }
            // scale is set to the first listed focal length, even when no physical sensor size is
            // reported.
            scale = focalLengths[0];
        }
    }

    // return true if zoom frame is applied, false otherwise
    private boolean applyZoom2(int val) {
        // Turns a zoom step index into a crop rectangle centred on the active array and stores the
        // index in selectedIndex. It returns false when there are no steps, no builder, the index
        // is too large, or the characteristics cannot be read.
        if (zoomSteps.size() == 0) {
            Logger2.debug("Zoom not supported");
            return false;
        }
        final CaptureRequest.Builder builder = previewRequestBuilder;
        if (builder == null) {
            return false;
        }
        if (val >= zoomSteps.size()) {
            Logger2.warn("invalid zoom value" + val);
            return false;
        }
        try {
            // Reloading the characteristics here is what sets the cameraCharacteristics field;
            // applyFocusAreas and MeteringRegions rely on it afterwards.
            cameraCharacteristics = cameraManager.getCameraCharacteristics(String.valueOf(cameraId));
        } catch (CameraAccessException e) {
            Logger2.warn("Could not get camera characteristics: " + e.getMessage());
            return false;
        }

        // Steps are stored as the zoom factor times 100, so step value 200 gives scale 2.0.
        float scale = ((float) zoomSteps.get(val)) / 100.0f;

        Rect rect = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        if (rect == null) {
            return false;
        }
        int centerX = rect.width() / 2;
        int centerY = rect.height() / 2;
        double twiceScale = scale * 2.0;
        // cropWidth and cropHeight are half sizes. For a 4000x3000 array at scale 2: twiceScale is
        // 4, so the half sizes are 1000 and 750, and the crop is (1000, 750, 3000, 2250), half the
        // array on each axis.
        int cropWidth = (int) (rect.width() / twiceScale);
        int cropHeight = (int) (rect.height() / twiceScale);
        int left = centerX - cropWidth;
        int right = centerX + cropWidth;
        int top = centerY - cropHeight;
        int bottom = centerY + cropHeight;
        String m = "Zoom: " + scale + " hwidth: " + cropWidth + " hheight: " + cropHeight +
                " sensor_rect left: " + rect.left +
                " sensor_rect top: " + rect.top +
                " sensor_rect right: " + rect.right +
                " sensor_rect bottom: " + rect.bottom +
                " left: " + left +
                " top: " + top +
                " right: " + right +
                " bottom: " + bottom;
        Logger2.debug(m);
        // Kept in meteringRegions so getCropRegion and later focus areas see the zoomed field; the
        // change reaches the camera only when the caller reissues the request.
        meteringRegions.cropRegion = new Rect(left, top, right, bottom);
        meteringRegions.applyCropRegion(builder);
        selectedIndex = val;
        return true;
    }




}
