package com.ralnevio.documentreader.api;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.ralnevio.common.Camera2Fragment;
import com.ralnevio.common.CameraFragment;
import com.ralnevio.common.CameraListener;
import com.ralnevio.common.DimenIds;
import com.ralnevio.common.RegCameraFragment;
import com.ralnevio.common.http.RequestResponseData;
import com.ralnevio.documentreader.api.ble.BLEWrapper;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.internal.utils.CameraCropHelper;
import com.ralnevio.documentreader.api.internal.utils.FaceDetectorWrapper;
import com.ralnevio.documentreader.api.internal.utils.ImageUtils;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;

import reader.CardReaderAdapter;
import app.ui.Id3Reader;
import app.ui.ScannerGuard;
import callbacks.CropCallback;
import reader.callback.FileReadyListener;
import chameleon.ChameleonTorch;
import orientation.OrientationUtils;
import app.smartcard.CardReaderListener;
import logging.FocusAreaCalculator;
import logging.Logger2;
import logging.ZoomCalculator;
import reader.params.CameraParams;
import reader.params.FaceMetadata;
import recording.FrameRecorder;
import results.DocumentPosition;
import results.DocumentResult;
import results.ProcessInfo;
import results.ProcessInfoList;
import results.ProcessValue;
import scenario.ImageSizer;
import scenario.ScenarioRegistry;
import upload.UploadOptions;

/**
 * Capture activity that joins the camera fragment, the overlay fragment, device sensors and the
 * BLE torch callbacks; it receives frames as a CameraListener, UI events as a UiCallback, sensor
 * readings and crop callbacks.
 */
public class CaptureActivity3 extends BleActivity implements CameraListener, RglFragmentUi.UiCallback, SensorEventListener, CropCallback {
    /**
     * updateOrientation applies a new orientation only when the sensor angle moved more than this
     * many degrees since the last applied reading; for example 40 then 50 degrees differ by 10 and
     * are ignored.
     */
    private static final int ROTATION_TOLERANCE = 15;

    /**
     * Static lock shared by every instance; it guards uiFragment creation, frameState.lastFrame,
     * captureState, pageIndex, animationPaused and deviceMoving across the preview, sensor and
     * executor threads.
     */
    private static final Object captureLock = new Object();

    /**
     * Overlay fragment; addCameraUi replaces it on each orientation change, so several callers
     * read it into a local or check it for null first.
     */
    private RglFragmentUi uiFragment;

    /**
     * Frame bookkeeping shared by the preview callback, BLE callbacks and background recognition
     * tasks: stored UV, white and IR frames, readiness flags, and frameFinished, which is false
     * while a recognition is in flight.
     */
    private final ScanOptions frameState = new ScanOptions();

    /**
     * True from onViewReady until stopScanning or onDestroy; hints, buildFrameData and
     * recognizeBitmap do nothing while it is false.
     */
    private boolean isScanning;
    /**
     * Set by onTimeout; once true, scheduleTimeout stops posting more timeouts and onViewReady
     * keeps the info button visible.
     */
    private boolean timeoutReached;
    /**
     * Set when the next-page hint is shown, so onViewReady shows it again after the overlay
     * fragment is rebuilt.
     */
    private boolean flashUiShown;

    /**
     * Created lazily by convertPreview, released in onPause and closed and cleared in onDestroy.
     */
    private FaceDetectorWrapper imageConverter;
    /**
     * Set in onDestroy; onCompleted drops any result that arrives afterwards.
     */
    private boolean activityDestroyed = false;
    /**
     * Base64 PNG pages collected in picture-queue mode; all access goes through listLock.
     */
    protected ArrayList<String> pendingImages;
    /**
     * True while a multi-page document still needs a page; showResultAndFinish consumes it once
     * and resets it.
     */
    private boolean morePagesPending;
    private boolean helpShown;
    private long startTime = System.currentTimeMillis();
    /**
     * Milliseconds from the flash request to the second IR frame; onCompleted copies it into
     * result.elapsedTime for action 103.
     */
    private long fullAuthTime = 0L;
    /**
     * Camera id returned by ReaderConfigHelper.getTorchCameraId; ReaderConfigHelper.isTorchCamera
     * compares it with the fragment's current camera.
     */
    private int cameraId = -1;
    /**
     * True while startFlashing or onStopBeforeFinishFlashing hold the camera options locked; a BLE
     * disconnect unlocks them only when this is set.
     */
    private boolean cameraLocked = false;
    /**
     * Time of the last flash request; the IR and scenario-name shortcut paths subtract it to
     * report elapsed milliseconds.
     */
    private long flashStartTime;
    /**
     * True between replaceCameraFragment and the next onCameraOpened, which then skips restarting
     * the recorder.
     */
    private boolean switchingCamera;
    private boolean cameraOpened;
    private boolean finishing;
    /**
     * Guards pendingImages between the main thread and the executor threads that append or flush
     * pages.
     */
    private final Object listLock = new Object();

    private UploadOptions options;

    /**
     * Scenario data from ScenarioRegistry.current(); its useTorch, orientationMode, timeout,
     * processingMode, detectRegions and name fields steer torch use, orientation, timeouts, page
     * handling and face detection.
     */
    private ImageSizer scenario;
    /**
     * Guideline frame mode, such as "max" or "none"; "none" turns off crop rectangles in
     * applyCropRect and hides the frame-mode button.
     */
    private String overlayMode;
    /**
     * Capture mode from ReaderConfigHelper.getCaptureMode; 2 together with a ready torch enables
     * flashing through canFlashNow, and 1 is turned into 0 on the first capture-button press.
     */
    private int captureMode;
    /**
     * Scenario saved before Locate mode swaps in "Locate"; finishWithResult and onCompleted put it
     * back.
     */
    private String initialScenario;
    /**
     * While true, showHintDelayed ignores top hints so the customized title from
     * onProcessRequested stays on screen.
     */
    private boolean topHintActive;

    private SensorManager sensorManager;
    private Sensor accelerometer;
    private Sensor linearAccelSensor;
    private Sensor lightSensor;

    /**
     * Previous linear-acceleration reading and its time, used by onSensorChanged to measure how
     * fast the device moves.
     */
    private float lastAccelX, lastAccelY, lastAccelZ;
    private long lastSensorTime = 0L;
    /**
     * While true, showHintDelayed ignores bottom hints so the customized footer stays on screen.
     */
    private boolean bottomHintActive;
    /**
     * Visibility values set in onProcessRequested and reapplied each time showHintDelayed shows a
     * hint.
     */
    private int topVisibility;
    private int bottomVisibility;
    /**
     * Set while the flash hint is up; it keeps onCompleted from showing the no-result hint.
     */
    private boolean tiltWarningShown;
    /**
     * While true, onPreviewFrame skips frames during autofocus if checks are enabled; onCompleted
     * sets it during flash phases.
     */
    private boolean focusPaused;

    private OrientationEventListener orientationListener;
    /**
     * Forces updateOrientation to reapply the orientation even when the computed value is
     * unchanged; onResume sets it for orientation mode 2.
     */
    private boolean orientationDirty;
    /**
     * -1 until onResume or updateOrientation sets it; 0, 1 and 2 select the tap, crop and rotation
     * mappings used across the class.
     */
    private int orientation = -1;
    /**
     * Starts at 1 so the first preview frames go to recognition; onCompleted overwrites it with
     * each result's action.
     */
    private int captureState = 1;

    /**
     * Result held while more pages are expected; the finish and close buttons hand it to
     * DocumentReader.lastResults.
     */
    private DocumentResult pendingResult;

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    /**
     * -1 until the first orientation reading, which is applied immediately whatever the tolerance.
     */
    private int lastRotation = -1;
    /**
     * Index into result.documentPositions for the current page; showResultAndFinish increments it
     * for each new page.
     */
    private int pageIndex = 0;

    private View backgroundView;

    private RelativeLayout topLayout;
    private RelativeLayout bottomLayout;

    private int cameraCount;

    /**
     * Set by onSensorChanged when movement passes the threshold; onPreviewFrame then drops frames
     * while checks are enabled.
     */
    private boolean deviceMoving;
    /**
     * True from startFlashing until onStopFlashingWithDelay, so a second flash request is refused
     * meanwhile.
     */
    private boolean flashRequested;
    /**
     * While true, onPreviewFrame drops frames; the next-page animation and its delayed release
     * control it.
     */
    private boolean animationPaused;

    /**
     * Routes a confirmed single tap to tap-to-focus; double taps fall through to the default
     * handling.
     */
    private final GestureDetector.SimpleOnGestureListener tapListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            onTapFocus(e.getX(), e.getY());
            return super.onSingleTapConfirmed(e);
        }
    };

    /**
     * Pinch zoom: ZoomCalculator derives the next zoom from the current one and the gesture scale
     * factor, and the new ratio is shown as debug text.
     */
    private final ScaleGestureDetector.SimpleOnScaleGestureListener scaleListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float next = ZoomCalculator.nextZoom(cameraFragment, detector.getScaleFactor());
            cameraFragment.setZoom(next);
            showDebugText("Zoom: " + cameraFragment.getZoomRatio() + "x");
            return true;
        }
    };

    /**
     * Hides the bottom hint; showHintDelayed schedules it when a bottom hint has a duration.
     */
    private final Runnable hideBottomHint = new Runnable() {
        @Override
        public void run() {
            uiFragment.setTextVisibility(false, View.INVISIBLE);
        }
    };
    /**
     * Puts the default top hint back after a timed top hint runs out.
     */
    private final Runnable restoreTopHint = () -> showDefaultHint();
    /**
     * Restores the normal frame color one second after onCompleted highlights the guideline for a
     * found document.
     */
    private final Runnable refreshOverlay = new Runnable() {
        @Override
        public void run() {
            uiFragment.showCardWithGuideline(overlayMode, UiDefaults.getFrameColor());
        }
    };
    /**
     * Hides debug text one second after showDebugText shows it.
     */
    private final Runnable hideTip = new Runnable() {
        @Override
        public void run() {
            uiFragment.setMessageVisible(false);
        }
    };
    /**
     * Torch callbacks: connection events update status text and the battery icon, and the
     * flash-phase events set the firstUvReady, secondUvReady and whiteReady flags that
     * checkCouplePair reads to store frames.
     */
    private final CardReaderListener bleListener = new CardReaderAdapter() {
        @Override
        public void onDeviceConnecting(BluetoothDevice device) {
            Logger2.log("onDeviceConnecting");

            showStatusText("Connecting to torch...");
        }

        @Override
        public void onDeviceConnected(BluetoothDevice device) {
            Logger2.log("BLE has connected");

            showStatusText(DocumentReader.getInstance().getLocalizedString(CaptureActivity3.this, presenter, ResourceIds.hintDefault));

            // The connected UI changes touch views, so they are posted to the main-thread handler.
            handler.post(() -> onConnectedUi());

            showStatusText(DocumentReader.getInstance().getLocalizedString(CaptureActivity3.this, presenter, ResourceIds.hintDefault));
        }

        @Override
        public void onDeviceDisconnected(BluetoothDevice device) {
            Logger2.log("BLE has disconnected");

            showBleHelp();
            // Clears the phase flags so checkCouplePair stores no frames from a flash the lost
            // device can no longer finish.
            frameState.firstUvReady = false;
            frameState.secondUvReady = false;
            frameState.whiteReady = false;
            // Releases the focus and exposure lock that a flash left in place.
            if (cameraLocked) {
                cameraFragment.applyCameraOptions(false, false);
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (isScanning) {
                        uiFragment.setIconTint(Color.WHITE);
                        uiFragment.setIndicatorVisible(false);
                    }
                }
            });
        }

        @Override
        public void onDeviceReady() {
            Logger2.log("BLE is ready");
        }

        @Override
        public void onDeviceSearching() {
            Logger2.log("onDeviceSearching");

            showStatusText("Searching a torch...");
        }

        @Override
        public void onDeviceStopSearching() {
            Logger2.log("onDeviceStopSearching");

            // Shows help only when the search ended without a connection.
            if (!bleWrapper.isConnected()) {
                showStatusText(DocumentReader.getInstance().getLocalizedString(CaptureActivity3.this, presenter, ResourceIds.hintDefault));
                showBleHelp();
            }
        }

        @Override
        public void onBatteryValueReceived(int batteryValue) {
            Logger2.log("onCharacteristicNotified battery level: " + batteryValue);

            // A reading of -1 is skipped, leaving the battery indicator as it was.
            if (batteryValue != -1) {
                handler.post(() -> updateBattery(batteryValue));
            }
        }

        @Override
        public void onError(BluetoothDevice device, String message, int errorCode) {
            showBleHelp();
            Logger2.log("onError: " + message);
        }

        @Override
        public void onLinkLossOccurred(BluetoothDevice device) {
            Logger2.log("Connection loss");
            // A lost link is handled exactly like a disconnect.
            onDeviceDisconnected(device);
        }

        // A new flash clears all phase flags so frames from an earlier flash aren't matched.
        @Override
        public void onStartFlashing() {
            frameState.firstUvReady = false;
            frameState.secondUvReady = false;
            frameState.whiteReady = false;
        }

        // Locks the camera and marks the second UV frame as ready; checkCouplePair stores the next
        // flashing frame as the second UV image.
        @Override
        public void onStopBeforeFinishFlashing() {
            cameraFragment.applyCameraOptions(true, false);
            cameraLocked = true;
            frameState.secondUvReady = true;
        }

        // Marks the first UV frame as ready; the next flashing frame is stored as the first UV
        // image.
        @Override
        public void onStartFlashingWithDelay() {
            frameState.firstUvReady = true;
        }

        // Marks the white frame as ready and clears flashRequested, so startFlashing can issue
        // another request.
        @Override
        public void onStopFlashingWithDelay() {
            Logger2.log("Device has stopped flashing");
            frameState.whiteReady = true;
            flashRequested = false;
        }

        private void updateBattery(int level) {
            if (isScanning) {
                uiFragment.setIndicatorLevel(level);
            }
        }

        // Closes the help dialog, tints the torch icon green while scanning, and pushes the
        // current battery value through onBatteryValueReceived on devices without manual exposure.
        private void onConnectedUi() {
            if (helpFragment != null && helpFragment.isVisible()) {
                helpFragment.dismiss();
            }

            if (isScanning) {
                uiFragment.setIconTint(Color.GREEN);
            }

            if (bleWrapper != null && !FocusAreaCalculator.isManualExposureDevice()) {
                bleListener.onBatteryValueReceived(bleWrapper.getBatteryValue());
            }
        }
    };

    /**
     * Collects text frames from the last results and, when there is at least one, finishes with
     * them on a new thread; a true return tells the caller the finish is already under way.
     */
    private boolean processPendingPages() {
        if (DocumentReader.getInstance().lastResults != null && DocumentReader.getInstance().lastResults.rawResults != null) {
            List frames = Id3Reader.collectTextFrames(DocumentReader.getInstance().lastResults);
            if (frames.size() > 0) {
                Executors.newSingleThreadExecutor().execute(() -> finishWithCollected(frames));
                return true;
            }
        }

        return false;
    }

    private void finishWithCollected(List frames) {
        finishWithPages(frames);
    }

    /**
     * Builds a fresh overlay fragment whose arguments carry the orientation and the top
     * container's size and bounds, then swaps it into the container; commitAllowingStateLoss
     * avoids the exception a plain commit throws after the state has been saved.
     */
    private void addCameraUi() {
        synchronized (captureLock) {
            uiFragment = new RglFragmentUi();
        }

        Bundle arguments = new Bundle();
        arguments.putInt("Orientation", orientation);
        arguments.putInt("Width", topLayout.getMeasuredWidth());
        arguments.putInt("Height", topLayout.getMeasuredHeight());
        arguments.putInt("Top", topLayout.getTop());
        arguments.putInt("Bottom", topLayout.getBottom());
        arguments.putInt("Left", topLayout.getLeft());
        arguments.putInt("Right", topLayout.getRight());
        uiFragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(ViewIds.uiContainer, uiFragment).commitAllowingStateLoss();
    }

    /**
     * Hides the capture controls, shows progress and images, and reports status 7 to
     * DocumentReader.
     */
    private void completeCapture() {
        resetCaptureUi();
        uiFragment.setInfoButtonVisible(false);
        uiFragment.setProgressVisible(true);
        uiFragment.setImagesVisible(true);
        DocumentReader.getInstance().reportError(7, null);
    }

    private void showTopMessage(String message) {
        showHint(true, message);
    }

    /**
     * Runs after the scenario timeout: shows the info button and sets timeoutReached so no more
     * timeouts are posted.
     */
    private void onTimeout() {
        if (uiFragment == null) {
            return;
        }

        uiFragment.setInfoButtonVisible(true);
        timeoutReached = true;
    }

    /**
     * Passes a saved recording to the registered FileReadyListener along with the session id;
     * status 2 and missing files are ignored, and nothing happens when no listener is set.
     */
    private static void notifyFileSaved(int processResultType, String filename) {
        if (processResultType == 2) {
            return;
        }

        File file = new File(filename);
        if (file.exists()) {
            FileReadyListener callback = null;
            if (DocumentReader.getInstance().recordingCallbackRef != null) {
                callback = DocumentReader.getInstance().recordingCallbackRef.get();
            }

            if (callback != null) {
                callback.onFileReady(DocumentReader.getInstance().sessionId.toString(), file);
            }
        }
    }

    private static void shutdownSdk() {
        DocumentReader.getInstance().startNewSession();
    }

    /**
     * Lets onPreviewFrame accept frames again after the next-page pause.
     */
    private void releaseFrameLock() {
        synchronized (captureLock) {
            animationPaused = false;
        }
    }

    /**
     * Flash capture needs capture mode 2, a connected torch or Chameleon device, and a scenario
     * and config that allow the torch.
     */
    private boolean canFlashNow() {
        return captureMode == 2 && isBleReady();
    }

    /**
     * Finishes with the queued pages, if any, while holding listLock so no page is appended
     * meanwhile.
     */
    private void flushPendingImages() {
        synchronized (listLock) {
            if (pendingImages != null && pendingImages.size() > 0) {
                finishWithPages(pendingImages);
            }
        }
    }

    /**
     * Passes the inverse of the current flash state to setAutoFocus and swaps the left button icon
     * to the on or off image to match.
     */
    private void toggleFlash() {
        boolean isFlashOn = !cameraFragment.isFlashOn();
        cameraFragment.setAutoFocus(isFlashOn);
        if (isFlashOn) {
            uiFragment.setLeftButtonImage(UiDefaults.getFlashOnIcon(CaptureActivity3.this));
        } else {
            uiFragment.setLeftButtonImage(UiDefaults.getFlashOffIcon(CaptureActivity3.this));
        }
    }

    /**
     * Ends the activity through DocumentReader with the given result type and error, then puts
     * back the scenario that Locate mode replaced.
     */
    private void finishWithResult(int processResultType, DocumentReaderException error) {
        DocumentReader.getInstance().finishWithError(this, processResultType, error);

        if (initialScenario != null) {
            DocumentReader.getInstance().getSessionParams().setScenario(initialScenario);
        }
    }

    /**
     * Maps a tap into the focus coordinate space: orientation 1 mirrors the tap against the card's
     * right and bottom edges, 2 offsets it from the card's top-left, 0 also passes the offset
     * point through FocusAreaCalculator.mapToPreview, and any other orientation uses the raw tap.
     * For example, with a card right edge of 1000 and x = 200, orientation 1 gives posX 800.
     */
    private void onTapFocus(float x, float y) {
        if (!cameraFragment.isFocusSupported()) {
            return;
        }

        Rect area = uiFragment.getCardRect();
        if (area == null) {
            return;
        }

        int posX = (orientation == 1) ? area.right - (int) x : area.left + (int) x;
        int posY = (orientation == 1) ? area.bottom - (int) y : area.top + (int) y;
        Point point = new Point((int) x, (int) y);

        if (orientation == 2 || orientation == 1) {
            point = new Point(posX, posY);
        } else if (orientation == 0) {
            point = FocusAreaCalculator.mapToPreview(new Point(posX, posY), cameraFragment.getOrientation(), cameraFragment.getViewWidth(), cameraFragment.getViewHeight());
        }

        // A yellow frame marks the pending focus; setFrameColor redraws it in the success or
        // failure color once the focus callback reports.
        uiFragment.drawRectangle(Color.YELLOW, (int) getResources().getDimension(DimenIds.focusFrameWidth), false);
        cameraFragment.startFocus(point, result -> setFrameColor(result));
    }

    /**
     * The torch counts as available only when both the global config and the current scenario
     * allow it.
     */
    protected boolean isTorchAvailable() {
        return ReaderConfigHelper.isTorchEnabled() && scenario.useTorch;
    }

    @Override
    protected void initRecorder() {
        // A recorder is built only when recording is on, the record orientation is known, and none
        // exists yet; restartTracking clears the field first to force a rebuild.
        if (ReaderConfigHelper.isRecordingEnabled() && recordOrientation != -1 && recorder == null) {
            recorder = new FrameRecorder(this, false, DocumentReader.getInstance().recordingSettings);
            super.initRecorder();
            recorder.setOnFileSavedListener((status, path) -> notifyFileSaved(status, path));
            recorderStarted = true;
        }
    }

    /**
     * On top of the base checks, ends the activity with an error when the launching intent reports
     * no camera permission or no camera; both extras count as true when absent.
     */
    @Override
    protected boolean checkReady() {
        if (!super.checkReady()) {
            return false;
        }

        Intent intent = getIntent();

        if (intent != null) {
            if (!intent.getBooleanExtra("PermissionGranted", true)) {
                Logger2.log("Don't have permissions to use camera");
                finishWithResult(
                        4,
                        new DocumentReaderException(
                                1,
                                DocumentReader.getInstance().getLocalizedString(CaptureActivity3.this, presenter, ResourceIds.errorNoPermission)
                        )
                );
                return false;
            }

            if (!intent.getBooleanExtra("AnyCameraAvailable", true)) {
                Logger2.log("Camera is not available");
                finishWithResult(
                        4,
                        new DocumentReaderException(
                                1,
                                DocumentReader.getInstance().getLocalizedString(CaptureActivity3.this, presenter, ResourceIds.errorNoCamera)
                        )
                );
                return false;
            }
        }

        // Local processing also needs the current callback's scenario to be supported; server
        // processing skips this check.
        if (!ReaderConfigHelper.isServerProcessing() && !ScannerGuard.checkScenarioSupported(DocumentReader.getInstance().currentCallback)) {
            Logger2.log("Scenario is invalid");
            finish();
            return false;
        }
        return true;
    }

    /**
     * Turns a sensor angle into orientation 0, 1 or 2 and, on a real change, rebuilds the overlay,
     * drops the stored frame and restarts recording. For example 90 degrees gives 1, 270 gives 2,
     * and 0 or 180 give 0.
     */
    private void updateOrientation(int rotation) {
        if (rotation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }

        boolean isInitialRotation = false;
        if (lastRotation == -1) {
            lastRotation = rotation;
            isInitialRotation = true;
        }

        int newOrientation = 1;
        if (rotation <= 45 || rotation > 135) {
            if ((rotation > 225 && rotation <= 315) || (rotation < -45 && rotation > -135)) {
                newOrientation = 2;
            } else {
                newOrientation = 0;
            }
        }

        // In orientation mode 2, a computed orientation of 0 is replaced by the current one, so
        // the screen never switches to 0.
        if ((ReaderConfigHelper.getOrientationMode() == 2 || scenario.orientationMode == 2)
                && newOrientation == 0) {
            newOrientation = orientation;
        }

        // An unchanged orientation is ignored unless onResume marked it dirty.
        if (orientation == newOrientation && !orientationDirty) {
            return;
        }

        orientationDirty = false;

        // Applies only after a swing of more than ROTATION_TOLERANCE degrees or on the first
        // reading; for example lastRotation 40 and rotation 50 map to different orientations but
        // differ by 10, so nothing changes and lastRotation stays 40.
        if (Math.abs(lastRotation - rotation) > ROTATION_TOLERANCE || isInitialRotation) {
            orientation = newOrientation;
            if (recordOrientation == -1) {
                recordOrientation = newOrientation;
            }

            // Starts recording for the first time once the camera is open and the orientation is
            // known.
            if (!recorderStarted && cameraOpened) {
                restartTracking();
                recorderStarted = ReaderConfigHelper.isRecordingEnabled();
            }

            // The overlay must be rebuilt for the new orientation, so scanning stops and
            // addCameraUi runs after the next layout pass.
            handler.post(() -> stopScanning());
            lastRotation = rotation;
            // The stored frame was cropped and rotated for the old orientation, so it is dropped.
            frameState.lastFrame = null;
            resetTracker();

            // A real rotation after the first reading starts a new recognition session on a
            // background thread, unless result storage keeps sessions.
            if (!isInitialRotation) {
                if (!DocumentReader.getInstance().getResultStorage().isSessionPersistent()) {
                    Executors.newSingleThreadExecutor().execute(() -> shutdownSdk());
                }
            }
        }
    }

    /**
     * Marks scanning stopped and recreates the overlay once the top layout has been laid out,
     * since addCameraUi reads its measured size and bounds; onViewReady later sets isScanning
     * again.
     */
    private void stopScanning() {
        isScanning = false;

        topLayout.post(() -> addCameraUi());
    }

    private void restartTracking() {
        recorder = null;
        initRecorder();
    }

    /**
     * Stops the current recording and starts a new one tagged with the current orientation.
     */
    private void resetTracker() {
        if (recorder == null) {
            return;
        }

        recorder.stop();
        recordOrientation = orientation;
        restartTracking();
    }

    /**
     * Decides whether a finished recognition asks for another page or ends the activity.
     * Multi-page processing keeps going while the result reports more pages, unless the configured
     * page count is already reached; for example a page count of 2 with two document positions
     * finishes.
     */
    private void handleFrameResult(DocumentResult result, int processResultType) {
        if (result != null) {
            final boolean useVisualForMultipleResults = scenario.processingMode == 1;
            Boolean keepReadersActiveUntilTimeout = DocumentReader.getInstance().getSessionParams().multipageProcessing;

            if (ReaderConfigHelper.getPageCount() > 0 && result.documentPositions.size() >= ReaderConfigHelper.getPageCount()) {
                keepReadersActiveUntilTimeout = false;
            }

            if (!useVisualForMultipleResults && !frameState.manualCapture && keepReadersActiveUntilTimeout != null &&
                    keepReadersActiveUntilTimeout && result.morePagesAvailable != 0) {
                Logger2.log("Visual Processing finished: More pages available for document");

                // The partial result is kept so the finish or close buttons can still return it.
                pendingResult = result;

                DocumentReader.getInstance().reportError(2, null);

                DocumentReader.getInstance().startNewPage();
                uiFragment.setProgressVisible(false);

                // Orientation is frozen between pages so the next page is captured in the same
                // orientation.
                if (orientationListener != null && orientationListener.canDetectOrientation()) {
                    orientationListener.disable();
                }

                uiFragment.stopDocumentAnimation();
                morePagesPending = true;

                // A FullAuth scan on a manual-exposure device that is still on the torch camera
                // switches back to the initial camera first; onCameraOpened then calls
                // onViewReady, which calls showResultAndFinish while morePagesPending is set.
                if (FocusAreaCalculator.isManualExposureDevice() && ReaderConfigHelper.isTorchCamera(cameraFragment.getCameraId(), cameraId) &&
                        scenario.name.equals("FullAuth")) {
                    setCameraIndex(ReaderConfigHelper.getInitialCameraId(CaptureActivity3.this, scenario));
                    return;
                }

                showResultAndFinish();
                return;
            }
        }

        stopRecording();

        // In picture processing mode 1, collected text frames take over the finish.
        if (ReaderConfigHelper.getPictureProcessingMode() == 1 &&
                processPendingPages()) {
            return;
        }

        // The callback is read before finishing so the crop activity gets the one that was current
        // when the result came in.
        CropCallback cropCallback = DocumentReader.getInstance().currentCallback;

        Logger2.log("Processing finished: closing CaptureActivity");

        finishWithResult(processResultType, null);

        // Manual crop starts only when recognition produced a result.
        if (DocumentReader.getInstance().getSessionParams().needsManualCrop()) {
            Logger2.log("Processing finished: start Manual Crop process");

            if (result != null) {
                DocumentReader.getInstance().startCropActivity(CaptureActivity3.this, cropCallback);
            }
        }
    }

    /**
     * Runs once per pending page: shows the next-page hint for three times the retry delay, pauses
     * frame intake, shows either the page-turn animation or a timed release of the pause, then
     * moves pageIndex on and resets captureState to 1 so the next page is recognized.
     */
    private void showResultAndFinish() {
        if (!morePagesPending) {
            return;
        }
        morePagesPending = false;

        synchronized (captureLock) {
            showHintDelayed(
                    false,
                    DocumentReader.getInstance().getLocalizedString(CaptureActivity3.this, presenter, ResourceIds.hintNextPage),
                    getResources().getInteger(IntegerIds.retryDelay) * 3
            );
            // animationPaused makes onPreviewFrame drop frames until onAnimationRunning(false) or
            // releaseFrameLock clears it.
            animationPaused = true;
        }

        if (UiDefaults.hasNextPageAnimation()) {
            uiFragment.showDocumentImages(
                    UiDefaults.getTertiaryDrawable(this),
                    UiDefaults.getTertiaryScaleType(),
                    UiDefaults.getTertiaryMatrix(),
                    UiDefaults.getSecondaryDrawable(this),
                    UiDefaults.getSecondaryScaleType(),
                    UiDefaults.getSecondaryMatrix()
            );
        } else {
            handler.postDelayed(() -> releaseFrameLock(), getResources().getInteger(IntegerIds.retryDelay) * 3L);
        }

        if (ReaderConfigHelper.isNextPageHintEnabled()) {
            flashUiShown = true;
            uiFragment.showNextPageHint();
        }

        synchronized (captureLock) {
            captureState = 1;
            pageIndex++;
        }

        uiFragment.showCardWithGuideline(overlayMode, UiDefaults.getFrameColor());
        frameState.frameFinished = true;
    }

    /**
     * Debug readout: the value from getMaxFaces is shown as iso and the one from
     * getMinFocusDistance as exposure seconds, converted to nanoseconds for formatting; for
     * example 0.01 becomes 10000000.
     */
    private void showExposureInfo() {
        Integer iso = cameraFragment.getMaxFaces();
        Float exposureSeconds = cameraFragment.getMinFocusDistance();

        StringBuilder builder = new StringBuilder();
        if (iso != null) {
            builder.append("iso: ").append(iso);
        }

        if (exposureSeconds != null) {
            long exposureNs = (long) (exposureSeconds * 1E9f);
            builder.append(" exp time: ").append(FocusAreaCalculator.formatExposureTime(exposureNs));
        }

        showDebugText(builder.toString());
    }

    /**
     * Shows text only in debug mode; removing the pending hide first makes each call restart the
     * one-second timer.
     */
    private void showDebugText(String text) {
        if (!ReaderConfigHelper.isDebugEnabled()) {
            return;
        }

        uiFragment.setMessage(text);
        handler.removeCallbacks(hideTip);
        handler.postDelayed(hideTip, 1000L);
    }

    /**
     * The overlay reports its animation state here; when the animation ends, frame intake resumes
     * and the orientation is checked again from the current orientation's angle.
     */
    @Override
    public void onAnimationRunning(boolean running) {
        animationPaused = running;
        if (!running) {
            updateOrientation(OrientationUtils.toDegrees(orientation));
        }
    }

    /**
     * The frame-mode button switches between "max" and the next mode from the config, then updates
     * the button icon and the guideline.
     */
    private void toggleZoomMode() {
        String mode = "max";
        if (overlayMode.equals("max")) {
            mode = ReaderConfigHelper.getNextFrameMode(scenario,
                    DocumentReader.getInstance().getSessionParams().needsManualCrop());
        }

        overlayMode = mode;
        uiFragment.setHelpButtonImage(getScenarioDrawable(mode));
        uiFragment.showCardWithGuideline(overlayMode, -1);
    }

    /**
     * Reloads the focus-pause flag and the torch setting from the config into the current camera
     * fragment; without a fragment nothing happens.
     */
    protected void applyCameraSettings() {
        if (cameraFragment == null) {
            return;
        }

        focusPaused = ReaderConfigHelper.isFocusPauseEnabled();
        cameraFragment.setTorchEnabled(ReaderConfigHelper.isTorchEnabled());
    }

    private Drawable getScenarioDrawable(String mode) {
        if (mode.equals("max")) {
            return UiDefaults.getFrameModeMaxIcon(CaptureActivity3.this);
        } else {
            return UiDefaults.getTertiaryDrawable(CaptureActivity3.this);
        }
    }

    /**
     * Handler for the finish button: shows progress, stops recording and publishes pendingResult.
     * With server processing it either sends the queued pages or hands off to processPendingPages;
     * otherwise, or if neither applies, it ends with result 0.
     */
    private void finishCapturing() {
        uiFragment.setInfoButtonVisible(false);
        uiFragment.setInfoButtonVisible(false);
        uiFragment.setProgressVisible(true);
        stopRecording();

        DocumentReader.getInstance().lastResults = pendingResult;

        if (ReaderConfigHelper.isServerProcessing()) {
            if (ReaderConfigHelper.getPictureProcessingMode() != 1) {
                Executors.newSingleThreadExecutor().execute(() -> flushPendingImages());
                return;
            }

            if (processPendingPages()) {
                return;
            }
        }

        finishWithResult(0, null);
    }

    private void showHint(boolean top, String text) {
        showHintDelayed(top, text, 0);
    }

    /**
     * Builds crop parameters for a frame of the given size. The camera mode value has three cases:
     * one when the fragment is on the torch camera and a Chameleon or connected BLE torch exists,
     * otherwise one for flash on and one for flash off.
     */
    private CameraParams createImageInfo(int width, int height, int lightCondition) {
        boolean isBleSupported = FocusAreaCalculator.isChameleon() || (bleWrapper != null && bleWrapper.isConnected());
        boolean usePortraitCrop = ReaderConfigHelper.isTorchCamera(cameraFragment.getCameraId(), cameraId) && isBleSupported;

        int cameraMode = usePortraitCrop
                ? 24 : (cameraFragment.isFlashOn()
                ? 67108870 : 6);

        return CameraCropHelper.buildCropParams(cameraFragment, width, height, lightCondition, orientation, cameraMode);
    }

    /**
     * Enters or leaves a flash phase: blocks recognition, fades the loading view when the flash
     * state doesn't yet match the phase, and after 700 ms clears the block and resets captureState
     * to 1.
     */
    private void onFlashPhaseChanged(boolean started) {
        setFrameFinished(false);
        if (started && !cameraFragment.isFlashOn()) {
            uiFragment.fadeOutLoading();
        } else if (!started && cameraFragment.isFlashOn()) {
            uiFragment.fadeOutLoading();
        }

        handler.postDelayed(() -> resetFrameCounter(), 700);
    }

    /**
     * Drops the stored frame and sets whether a new recognition may start; false blocks
     * recognizeFrame and the state-102 path in onPreviewFrame.
     */
    private void setFrameFinished(boolean finished) {
        Logger2.log("Recognition task frame finished without frame: " + finished);

        synchronized (captureLock) {
            frameState.lastFrame = null;
            frameState.frameFinished = finished;
        }
    }

    private void resetFrameCounter() {
        setFrameFinished(true);
        captureState = 1;
    }

    /**
     * Shows a top or bottom hint unless scanning has stopped or a customized hint holds that slot.
     * A positive duration schedules the matching hide or restore task and cancels an earlier one,
     * so for example two bottom hints 500 ms apart with 1000 ms each leave the second visible for
     * a full second.
     */
    private void showHintDelayed(boolean top, String text, int duration) {
        if (!isScanning) {
            return;
        }

        if ((top && topHintActive) || (!top && bottomHintActive)) {
            return;
        }

        int visibility = top ? topVisibility : bottomVisibility;
        uiFragment.setTextVisibility(top, visibility);

        if (top) {
            uiFragment.setTitleText(text);
        } else {
            uiFragment.setSubtitleText(text);
        }

        if (duration > 0) {
            if (top) {
                handler.removeCallbacks(restoreTopHint);
                handler.postDelayed(restoreTopHint, duration);
            } else {
                handler.removeCallbacks(hideBottomHint);
                handler.postDelayed(hideBottomHint, duration);
            }
        }
    }

    /**
     * Puts the previous scenario back when a capture scenario is set, then treats the picture
     * result as a regular frame result with type 0.
     */
    private void onRecognitionResult(String scenario, int processResult, DocumentResult result,
                                 DocumentReaderException error) {
        Logger2.log("Recognize bitmap result: action=" + processResult + " error=" + error);

        if (DocumentReader.getInstance().getSessionParams().captureScenario != null) {
            DocumentReader.getInstance().getSessionParams().setScenario(scenario);
        }

        handleFrameResult(result, 0);
    }

    private void recognizeLastPicture(Bitmap bitmap) {
        recognizeBitmap(bitmap, DocumentReader.getInstance().getSessionParams().scenario);
    }

    /**
     * Picture processing mode 0 only queues the bitmap; any other mode recognizes it here,
     * swapping in the given scenario for the call, and onRecognitionResult later restores the one
     * saved here.
     */
    private void recognizeBitmap(Bitmap bitmap, String scenario) {
        if (!isScanning) {
            return;
        }

        // Queue mode is checked before the null check, so a null bitmap reaches queueBitmap in
        // that mode.
        if (ReaderConfigHelper.getPictureProcessingMode() == 0) {
            queueBitmap(bitmap);
            return;
        }

        if (bitmap == null) {
            finishWithResult(
                    4,
                    new DocumentReaderException(
                            1,
                            "Bitmap taken by the camera is null"
                    )
            );
            return;
        }

        CameraParams param = createImageInfo(bitmap.getWidth(), bitmap.getHeight(), 254);

        applyCropRect(param);
        String previousScenario = DocumentReader.getInstance().getSessionParams().getScenario();
        DocumentReader.getInstance().getSessionParams().setScenario(scenario);

        Logger2.log("Recognize bitmap");

        DocumentReader.getInstance().processBitmap(bitmap, param, (action, result, error) -> onRecognitionResult(
                previousScenario, action, result, error));
    }

    /**
     * Fills the crop rectangle from the overlay's card frame unless the frame mode is "none".
     * Orientations other than 0 swap the axes, so Rect(10, 20, 110, 220) becomes Rect(20, 10, 220,
     * 110); the result is shifted between the two layouts, mirrored for a camera rotated 270
     * degrees, and clamped to the frame and preview sizes.
     */
    private void applyCropRect(CameraParams param) {
        RegCameraFragment fragment = cameraFragment;
        View previewView = fragment.getView();
        RglFragmentUi ui = uiFragment;

        if (!overlayMode.equals("none") && previewView != null && ui != null) {
            Rect cropRect;
            if (orientation == 0) {
                cropRect = new Rect(ui.getCardRect());
            } else {
                Rect frameRect = ui.getCardRect();
                if (frameRect != null) {
                    cropRect = new Rect(frameRect.top, frameRect.left, frameRect.bottom, frameRect.right);
                } else {
                    cropRect = null;
                }
            }

            if (cropRect == null) {
                return;
            }

            int cameraRotation = fragment.getOrientation();
            CameraCropHelper.clampRectToFrame(param, ImageUtils.offsetRectBetweenViews(cropRect, topLayout, bottomLayout, cameraRotation == 270), fragment.getFrameWidth(), fragment.getFrameHeight(), previewView.getWidth(), previewView.getHeight());
        }
    }

    /**
     * Runs on an executor thread and loops until the in-flight frame recognition reports finished,
     * so the picture never overlaps it; a capture scenario, when set, replaces the session
     * scenario.
     */
    private void waitAndRecognize(Bitmap bitmap) {
        while (!frameState.frameFinished) {
            Logger2.log("Wait until recognition frame will finish");
        }

        String scenario = DocumentReader.getInstance().getSessionParams().getScenario();

        Logger2.log("Picture taken, scenario: " + scenario);

        if (DocumentReader.getInstance().getSessionParams().captureScenario != null) {
            scenario = DocumentReader.getInstance().getSessionParams().captureScenario;

            Logger2.log("Updated capture scenario to:" + scenario);
        }

        String finalScenario = scenario;
        recognizeBitmap(bitmap, finalScenario);
    }

    /**
     * A null picture re-enables the capture button. Otherwise clearing sendToCore keeps preview
     * frames from going to recognition while the picture is processed.
     */
    private void onPictureTaken(Bitmap bitmap) {
        if (bitmap == null) {
            uiFragment.setCaptureButtonEnabled(true);
            return;
        }

        frameState.sendToCore = false;
        Executors.newSingleThreadExecutor().execute(() -> waitAndRecognize(bitmap));
    }

    private void showDefaultHint() {
        showHint(true, DocumentReader.getInstance().getLocalizedString(CaptureActivity3.this, presenter, ResourceIds.hintDefault));
    }

    /**
     * After a queued page, either gets ready for the next page or disables the capture UI when the
     * set is complete.
     */
    private void onFrameDone() {
        if (morePagesPending) {
            uiFragment.setProgressVisible(false);
            showResultAndFinish();
        } else {
            resetCaptureUi();
        }
    }

    /**
     * Adds the picture to the page queue on a background thread. morePagesPending is set when at
     * least two pages are still short; for example with a page count of 2 and an empty list, 2 > 1
     * sets it, and on the second picture 2 > 2 does not.
     */
    private void queueBitmap(Bitmap bitmap) {
        if (pendingImages == null) {
            pendingImages = new ArrayList<>();
        }
        if (ReaderConfigHelper.getPageCount() > pendingImages.size() + 1) {
            morePagesPending = true;
        }

        Executors.newSingleThreadExecutor().execute(() -> addPageBitmap(bitmap));
        handler.post(() -> onFrameDone());
    }

    /**
     * Disables capture controls, stops the page animation and unregisters the orientation, motion
     * and light listeners.
     */
    private void resetCaptureUi() {
        uiFragment.setCaptureButtonEnabled(false);
        uiFragment.setControlsVisible(false);
        uiFragment.setImagesVisible(false);
        uiFragment.stopDocumentAnimation();

        disableSensors();
    }

    /**
     * Appends the page as a base64 PNG, then finishes once the queue holds the configured number
     * of pages; with a page count of 2, the second page triggers it.
     */
    private void addPageBitmap(Bitmap bitmap) {
        synchronized (listLock) {
            ReaderConfigHelper.getUploadSettings();
            pendingImages.add(ImageUtils.bitmapToBase64Png(bitmap, null));
        }

        if (ReaderConfigHelper.getPageCount() <= pendingImages.size()) {
            finishWithPages(pendingImages);
        }
    }

    /**
     * Posts to the main thread because BLE callbacks can call this from other threads.
     */
    private void showStatusText(String text) {
        handler.post(() -> showTopMessage(text));
    }

    /**
     * Wraps one preview frame for recognition, or returns null when scanning stopped or a fragment
     * or its view is gone. Torch-on frames are decoded to a bitmap only to learn their size. A
     * non-zero light value overrides the default.
     */
    private PageStatus buildFrameData(final byte[] bytes, int light, int sequence, int pageNumber) {
        if (!isScanning) {
            return null;
        }

        RegCameraFragment fragment = cameraFragment;
        if (fragment == null || uiFragment == null) {
            return null;
        }

        if (fragment.getView() == null) {
            return null;
        }

        CameraParams start;
        if (fragment.isTorchOn()) {
            Bitmap bitmap = FocusAreaCalculator.toBitmap(bytes, fragment.getMaxZoomLevel(), fragment.getMinZoom());
            if (bitmap == null) {
                return null;
            }

            start = createImageInfo(bitmap.getWidth(),
                    bitmap.getHeight(),
                    254);
        } else {
            start = createImageInfo(fragment.getFrameWidth(), fragment.getFrameHeight(), fragment.getPreviewFormat());
        }

        if (light != 0) {
            start.light = light;
        }

        start.frameType = fragment.isTorchOn() ? 1 : 0;
        start.torchConnected = isBleReady();
        start.format = fragment.getPreviewFormat();

        applyCropRect(start);
        // The rotation step count is |display angle - camera orientation| / 90 with 4 folded to 0;
        // for example 0 - 270 gives 3, and 0 - 90 gives 1.
        int portraitAngle = OrientationUtils.toDegrees(orientation);
        int diff = portraitAngle - fragment.getOrientation();
        int angle = diff / 90;

        if (angle < 0) {
            angle *= -1;
        }

        if (angle == 4) {
            angle = 0;
        }

        // A copy of the bytes is stored so the frame has its own array; setStatus, setType and
        // setLength store the sequence, page number and rotation steps, which processSerialData
        // reads back as exposure, page index and rotation.
        PageStatus page = new PageStatus();
        page.setData(fragment.wrapBytes(Arrays.copyOf(bytes, bytes.length)));
        page.setInfo(start);
        page.setStatus(sequence);
        page.setType(pageNumber);
        page.setLength(angle);
        return page;
    }

    /**
     * Face detection runs only when the scenario asks for region detection; the detector is
     * created on first use.
     */
    private FaceMetadata[] convertPreview(ByteBuffer buffer, int width, int height, int format, int rotation) {
        if (!scenario.detectRegions) {
            return null;
        }

        if (imageConverter == null) {
            imageConverter = new FaceDetectorWrapper(getApplicationContext());
        }

        return imageConverter.detectFaces(buffer, width, height, format, rotation, 0);
    }

    /**
     * Ready when a Chameleon device is present or the BLE torch is connected, and the torch is
     * allowed.
     */
    private boolean isBleReady() {
        final boolean chameleonAvailable = FocusAreaCalculator.isChameleon();
        boolean deviceConnected = chameleonAvailable || (bleWrapper != null && bleWrapper.isConnected());
        return deviceConnected && isTorchAvailable();
    }

    /**
     * Posts onTimeout after the given number of seconds unless the timeout already fired or the
     * config turns it off for this torch setting and scenario timeout.
     */
    private void scheduleTimeout(long seconds) {
        if (!timeoutReached && ReaderConfigHelper.isTimeoutEnabled(isTorchAvailable(), scenario.timeout)) {
            handler.postDelayed(() -> onTimeout(), seconds * 1000L);
        }
    }

    /**
     * The accelerometer is left out here because onSensorChanged unregisters it after its first
     * reading.
     */
    private void disableSensors() {
        if (orientationListener != null) {
            orientationListener.disable();
        }

        if (linearAccelSensor != null) {
            sensorManager.unregisterListener(this, linearAccelSensor);
        }

        if (lightSensor != null) {
            sensorManager.unregisterListener(this, lightSensor);
        }
    }

    /**
     * Shows or hides the capture button; the overlay may be missing while it is being rebuilt.
     */
    private void setFrameActive(boolean active) {
        RglFragmentUi ui = uiFragment;
        if (ui == null) {
            return;
        }

        ui.setCaptureButtonVisible(active);
    }

    /**
     * Recognition callback for every frame or frame set: records the action as captureState,
     * handles errors and UV or IR states, runs the glare-check flash phase, shows position hints,
     * and either keeps scanning or finishes.
     */
    @SuppressLint("SwitchIntDef")
    @Override
    public void onCompleted(int action, DocumentResult result, DocumentReaderException error) {
        Logger2.log("onFrameProcessingCompleted: action, " + action + ", error: " + error + ", isActivityDestroyed: " + activityDestroyed);

        if (activityDestroyed) {
            return;
        }

        synchronized (captureLock) {
            captureState = action;
        }

        // Clears the serial flag so the back button works again.
        frameState.serialProcessing = false;
        setFrameActive(ReaderConfigHelper.isCaptureButtonEnabled());

        showExposureInfo();

        if (result != null && ReaderConfigHelper.isRecordingEnabled() && DocumentReader.getInstance().sessionId != null) {
            result.sessionId = DocumentReader.getInstance().sessionId.toString();
        }

        int mode = captureState;

        // Action 4 is terminal: recording stops and the error is returned.
        if (mode == 4) {
            stopRecording();
            finishWithResult(4, error);
            return;
        }

        // After a state-102 result all stored flash frames are dropped so the next flash collects
        // a fresh set.
        if (mode == 102) {
            frameState.firstUvFrame = null;
            frameState.secondUvFrame = null;
            frameState.whiteFrame = null;
            frameState.extraFrame = null;
            frameState.leftIrFrame = null;
            frameState.rightIrFrame = null;
            focusPaused = ReaderConfigHelper.isFocusPauseEnabled();
        } else if (mode == 103 && result != null) {
            result.elapsedTime = (int) fullAuthTime;
        } else if (mode == 5 || mode == 1) {
            Boolean useFlash = DocumentReader.getInstance().getSessionParams().glareCheck;

            if (useFlash != null && useFlash && cameraFragment.isFlashSupported()) {
                if (captureState != 1) {
                    if (captureState == 5) {
                        uiFragment.setCaptureButtonEnabled(false);

                        DocumentReader.getInstance().reportError(action, error);
                        uiFragment.stopDocumentAnimation();
                        frameState.checksEnabled = false;
                        focusPaused = true;

                        if (!cameraFragment.isFlashOn()) {
                            tiltWarningShown = true;

                            onFlashPhaseChanged(true);

                            // A flash request on this path needs the result, since its flash hint
                            // type drives the hint shown.
                            Objects.requireNonNull(result);
                            int lightCondition = result.flashHintType;
                            uiFragment.showFlashHint(lightCondition,
                                    UiDefaults.getPrimaryDrawable(),
                                    UiDefaults.getPrimaryScaleType(),
                                    UiDefaults.getPrimaryMatrix(),
                                    UiDefaults.getShadowColor());

                            showHint(false, DocumentReader.getInstance().getLocalizedString(CaptureActivity3.this, presenter, ResourceIds.hintFlashRequired));
                            return;
                        }

                        // Action 5 while the flash is already on carries on as a normal frame.
                        captureState = 1;
                    }
                } else if (cameraFragment.isFlashOn()) {
                    focusPaused = ReaderConfigHelper.isFocusPauseEnabled();
                    frameState.checksEnabled = true;

                    onFlashPhaseChanged(false);
                    uiFragment.hideFlashHint();
                    tiltWarningShown = false;
                    return;
                }
            } else {
                focusPaused = ReaderConfigHelper.isFocusPauseEnabled();
                captureState = 1;
            }
        }

        // States 0 and 6 end scanning below; every other state keeps scanning and returns at the
        // end of this block.
        int state = captureState;
        if (state != 0 && state != 6) {
            if ((state == 1 || state == 102) && result != null) {
                RegCameraFragment fragment = cameraFragment;
                if (fragment != null) {
                    // The result decides whether focus and exposure stay locked for the next
                    // frames.
                    fragment.applyCameraOptions(result.lockFocus, result.lockFocus);
                }

                if (action == 102) {
                    startFlashing();
                }
            }

            boolean shouldUpdateOverlayHint = false;
            if (result != null) {
                boolean hintShown = false;
                // Uses the document position for the current page. A tilt over 5 shows the tilt
                // hint and a smaller area under 50 the move-closer hint; for example angle 7 gives
                // the tilt hint, and angle 3 with area 40 gives the move-closer hint.
                if (result.documentPositions.size() > pageIndex) {
                    DocumentPosition position = result.documentPositions.get(pageIndex);

                    showHint(true, DocumentReader.getInstance().getLocalizedString(CaptureActivity3.this, presenter, ResourceIds.hintDocumentFound));

                    showDebugText(DocumentReader.getInstance().getLocalizedString(CaptureActivity3.this, presenter, ResourceIds.labelAngle) + ": " + position.angle);

                    Logger2.log("Document tilt angle:" + position.angle);
                    Logger2.log("Document occupied area:" + position.area);

                    if (position.angle > 5) {
                        showHint(false, DocumentReader.getInstance().getLocalizedString(CaptureActivity3.this, presenter, ResourceIds.hintTooTilted));
                        hintShown = true;
                    } else if (position.area < 50) {
                        showHint(false, DocumentReader.getInstance().getLocalizedString(CaptureActivity3.this, presenter, ResourceIds.hintMoveCloser));
                        hintShown = true;
                    }
                    shouldUpdateOverlayHint = true;
                }

                // The no-result hint stays off while another hint was just shown or the flash hint
                // is up.
                if (!hintShown && result.countResults(0, -1, pageIndex) == 0 && !tiltWarningShown) {
                    showHint(false, DocumentReader.getInstance().getLocalizedString(CaptureActivity3.this, presenter, ResourceIds.hintNoResult));
                }
            }

            // A found document briefly highlights the guideline, refreshOverlay restores it after
            // one second, and a new timeout is scheduled.
            if (shouldUpdateOverlayHint) {
                uiFragment.showCardWithGuideline(overlayMode, UiDefaults.getHighlightColor());

                handler.removeCallbacks(refreshOverlay);
                handler.postDelayed(refreshOverlay, 1000L);

                scheduleTimeout(ReaderConfigHelper.getNextTimeout(scenario.timeout));
            }

            // Action 1 is reported only with a result, and action 5 never here, since the flash
            // branch above already reported it.
            if (action == 1) {
                if (result != null) {
                    DocumentReader.getInstance().reportError(action, error);
                }
            } else if (action != 5) {
                DocumentReader.getInstance().reportError(action, error);
            }

            synchronized (captureLock) {
                Logger2.log("onCompleted: finished with status " + action);
                PageStatus frameData = frameState.lastFrame;
                // On action 1 the frame stored during recognition is sent at once instead of
                // waiting for the next preview frame; other actions just allow the next
                // recognition.
                if (action == 1) {
                    Logger2.log("onCompleted: starting to process frame from memory");
                    recognizeFrame(frameData);
                    frameState.lastFrame = null;
                } else {
                    Logger2.log("onCompleted: finished with status " + action);
                    frameState.frameFinished = true;
                }
            }
            return;
        }

        // Locate mode ends scanning by restoring the original scenario and taking a full picture,
        // which is recognized through recognizeLastPicture.
        if (ReaderConfigHelper.isLocateMode()) {
            if (ReaderConfigHelper.isLocateMode()) {
                if (initialScenario != null && !initialScenario.isEmpty()) {
                    DocumentReader.getInstance().getSessionParams().scenario = initialScenario;
                    captureState = 1;
                }

                resetCaptureUi();
                frameState.manualCapture = true;

                cameraFragment.takePictureWithCallback(() -> showReadyState(),
                        bitmap -> recognizeLastPicture(bitmap));
            }
        } else {
            handleFrameResult(result, captureState);
        }
    }

    /**
     * Sends a set of frames only when no recognition is in flight and frames may go to
     * recognition; it then blocks new recognitions, hides the capture button and runs
     * processSerialData on a new thread.
     */
    private void recognizeSerialFrames(PageStatus... images) {
        Logger2.log("recognizeSerialImages: starting recognizing serial images");

        if (!frameState.frameFinished) {
            return;
        }

        frameState.frameFinished = true;
        if (!frameState.sendToCore) {
            Logger2.log("Do not send frame to Core");

            return;
        }

        frameState.serialProcessing = true;
        frameState.frameFinished = false;
        setFrameActive(false);

        Executors.newSingleThreadExecutor().execute(() -> processSerialData(images));
    }

    /**
     * Turns each stored frame into CoreImageData, converting colors of Chameleon frames whose
     * light is 0x8 or 0x10, the values the IR frames receive in onPreviewFrame. docFields is set
     * from each frame in turn, so after the loop it holds the last frame's detection.
     */
    private void processSerialData(PageStatus[] images) {
        CoreImageData[] imageData = new CoreImageData[images.length];
        for (int index = 0; index < images.length; index++) {
            PageStatus currentImage = images[index];
            final int width = currentImage.getInfo().width;
            final int height = currentImage.getInfo().height;

            CoreImageData current = new CoreImageData();
            byte[] imageBytes = currentImage.getData().array();
            if (FocusAreaCalculator.isChameleon() && (currentImage.getInfo().light == 0x8 || currentImage.getInfo().light == 0x10)) {
                imageBytes = FocusAreaCalculator.convertColors(imageBytes, width, height);
            }

            current.imgBytes = imageBytes;
            current.height = height;
            current.width = width;
            current.pageIndex = currentImage.getType();
            current.light = currentImage.getInfo().light;
            current.exposure = currentImage.getStatus();
            current.type = currentImage.getInfo().type;
            current.iso = currentImage.getInfo().sensorSensitivity;
            current.exposureTime = currentImage.getInfo().exposureTime;

            imageData[index] = current;
            CameraParams param = currentImage.getInfo();
            DocumentReader.getInstance().getSessionParams().docFields = convertPreview(cameraFragment.wrapBytes(imageBytes), width, height, param.format, currentImage.getLength());
        }

        // The first frame's parameters stand for the whole set and carry the previous result's
        // data and the current torch state.
        CameraParams param = images[0].getInfo();
        if (DocumentReader.getInstance().lastResults != null) {
            param.previousData = DocumentReader.getInstance().lastResults.previousData;
        }

        param.torchConnected = isBleReady();
        // Chameleon frames get a fixed -90 rotation and are not rotated again.
        if (FocusAreaCalculator.isChameleon()) {
            param.rotation = -90;
            param.chameleon = FocusAreaCalculator.isChameleon();
            param.rotateFrame = !FocusAreaCalculator.isChameleon();
        }

        // Flash-capable sessions and others go to different DocumentReader entry points.
        if (canFlashNow()) {
            DocumentReader.getInstance().processImageDatas(imageData, param, this);
        } else {
            DocumentReader.getInstance().processImageDatasAlt(imageData, param, this);
        }
    }

    /**
     * Stores at most one frame per flash phase: during UV flashing the first frame after
     * firstUvReady becomes the first UV image and unlocks the camera, and the first after
     * secondUvReady becomes the second and drops any white frame. Outside flashing the first frame
     * after whiteReady becomes the white image. Returns true once all three are present.
     */
    private boolean checkCouplePair(final byte[] bytes) {
        if ((FocusAreaCalculator.isChameleon() && ChameleonTorch.uvFlashing) || bleWrapper.isFlashing()) {
            if (frameState.firstUvReady && frameState.firstUvFrame == null) {
                Logger2.log("processFindingCoupleImages: Stored UV Image with pageIndex: 0");

                frameState.firstUvFrame = buildFrameData(bytes, 128, 0, 0);

                Logger2.log("Unlock camera settings");

                cameraFragment.applyCameraOptions(false, false);
                cameraLocked = false;
            } else if (frameState.secondUvReady && frameState.secondUvFrame == null) {
                Logger2.log("processFindingCoupleImages: Stored UV Image with pageIndex: 1");

                frameState.secondUvFrame = buildFrameData(bytes, 128, 0, 1);
                frameState.whiteFrame = null;
            }
        } else if (frameState.whiteReady && frameState.whiteFrame == null) {
            Logger2.log("processFindingCoupleImages: Stored White with pageIndex: 1");

            frameState.whiteFrame = buildFrameData(bytes, 6, 0, 1);
        }

        return frameState.firstUvFrame != null && frameState.secondUvFrame != null && frameState.whiteFrame != null;
    }

    /**
     * Redraws the guideline when the layout's bottom edge changes, going by the argument order of
     * View.OnLayoutChangeListener.
     */
    private void onLayoutChanged(View v, int a, int b, int c, int d, int e, int f, int g,
                                 int h) {
        if (uiFragment != null && d != h) {
            uiFragment.showCardWithGuideline(overlayMode, UiDefaults.getFrameColor());
        }
    }

    /**
     * Ends the 100 ms pause between the left and right IR frames.
     */
    private void enableCaptureAfterIr() {
        frameState.capturePaused = false;
    }

    /**
     * Ends the 300 ms pause after a Chameleon device is prepared.
     */
    private void enableFrameCapture() {
        frameState.capturePaused = false;
    }

    /**
     * Resets the timing start, reapplies camera settings and asks the fragment to open the given
     * camera.
     */
    private void setCameraIndex(int id) {
        startTime = System.currentTimeMillis();
        applyCameraSettings();
        cameraFragment.setCameraId(id);
    }

    /**
     * Redraws the focus frame in the success or failure color once focusing reports.
     */
    private void setFrameColor(boolean active) {
        if (active) {
            uiFragment.drawRectangle(getResources().getColor(com.ralnevio.common.ColorIds.focusSuccess), (int) getResources().getDimension(DimenIds.focusFrameWidth), true);
        } else {
            uiFragment.drawRectangle(getResources().getColor(com.ralnevio.common.ColorIds.focusFailure), (int) getResources().getDimension(DimenIds.focusFrameWidth), true);
        }
    }

    /**
     * Recognizes the frame stored by recognizeFrame on a background thread. Torch-on frames are
     * decoded to a bitmap, and when that call is accepted in state 1 the camera lock is released;
     * other frames go as raw bytes.
     */
    private void processFlashFrame() {
        CameraParams param = frameState.processingFrame.getInfo();
        param.torchConnected = isBleReady();
        DocumentReader.getInstance().getSessionParams().docFields = convertPreview(frameState.processingFrame.getData(), param.width,
                param.height, param.format, frameState.processingFrame.getLength());
        if (param.frameType == 1) {
            Bitmap bitmap = FocusAreaCalculator.toBitmap(frameState.processingFrame.getData().array(), cameraFragment.getMaxZoomLevel(), cameraFragment.getMinZoom());
            if (bitmap == null) {
                return;
            }

            if (DocumentReader.getInstance().processBitmapSingle(bitmap, param, CaptureActivity3.this)) {
                if (captureState == 1) {
                    cameraFragment.applyCameraOptions(false, false);
                }
            }
        } else {
            DocumentReader.getInstance().processBytes(frameState.processingFrame.getData().array(), param, CaptureActivity3.this);
        }
    }

    /**
     * Invalid frames just allow the next recognition. Valid frames block new recognitions, are
     * stored as processingFrame and processed on a new thread, unless frames are currently kept
     * from recognition.
     */
    private void recognizeFrame(PageStatus frame) {
        Logger2.log("recognizeImageProcessing");

        if (frame == null || (frame.getData() == null) || frame.getInfo().width == 0 || frame.getInfo().height == 0) {
            frameState.frameFinished = true;

            return;
        }

        frameState.frameFinished = true;
        if (!frameState.sendToCore) {
            Logger2.log("Do not send frame to core");

            return;
        }

        frameState.frameFinished = false;
        frameState.processingFrame = frame;

        Executors.newSingleThreadExecutor().execute(() -> processFlashFrame());
    }

    /**
     * Requests a flash unless one is already running or pending, or no BLE wrapper exists; it
     * clears stored frames, records the start time, locks focus and exposure, disables movement
     * and focus checks and asks the Chameleon device or the BLE torch to flash. Returns true when
     * a request was sent.
     */
    private boolean startFlashing() {
        if (FocusAreaCalculator.isChameleon()) {
            if (ChameleonTorch.irFlashing || ChameleonTorch.uvFlashing) {
                Logger2.log("Already flashing chameleon");
                return false;
            }
        } else {
            BLEWrapper wrapper = bleWrapper;
            if (wrapper == null || flashRequested || wrapper.isFlashing() || bleWrapper.isCommandWriting()) {
                Logger2.log("Already flashing using 1120 or 1110");
                return false;
            }
        }

        Logger2.log("Start request flashing");

        frameState.firstUvFrame = null;
        frameState.secondUvFrame = null;
        frameState.whiteFrame = null;
        frameState.extraFrame = null;
        frameState.leftIrFrame = null;
        frameState.rightIrFrame = null;
        flashRequested = true;

        flashStartTime = System.currentTimeMillis();

        RegCameraFragment fragment = cameraFragment;
        if (fragment != null) {
            fragment.applyCameraOptions(true, true);
            cameraLocked = true;
        }

        frameState.checksEnabled = false;
        if (FocusAreaCalculator.isChameleon()) {
            ChameleonTorch.requestFlashing(bleListener);
        } else {
            bleWrapper.requestFlashing();
        }
        return true;
    }

    /**
     * Picks the Camera2-based fragment when the config asks for camera API 2, otherwise the legacy
     * camera fragment.
     */
    private RegCameraFragment createCameraFragment() {
        if (ReaderConfigHelper.getCameraApi() == 2) {
            return new Camera2Fragment();
        } else {
            return new CameraFragment();
        }
    }

    /**
     * Replaces the camera fragment with one opened on the torch camera for the IR phase;
     * switchingCamera keeps onCameraOpened from restarting the recorder.
     */
    private void replaceCameraFragment() {
        switchingCamera = true;
        cameraFragment = createCameraFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("cameraID", cameraId);
        cameraFragment.setArguments(arguments);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(ViewIds.cameraContainer, cameraFragment, "cameraFragmentTag")
                .commit();

        applyCameraSettings();
        cameraFragment.setRequestedSize(ReaderConfigHelper.getCameraWidth(), ReaderConfigHelper.getCameraHeight());
        cameraFragment.setZoom(ReaderConfigHelper.getDefaultZoom());
    }

    /**
     * Shows the completion UI on the main thread and marks the activity as finishing.
     */
    private void finishWithPages(List<String> pages) {
        handler.post(() -> completeCapture());

        finishing = true;
        ReaderConfigHelper.getUploadSettings();
        throw null;
    }

    /**
     * Entry point for every preview frame: records it, drops the first three after a camera opens,
     * honors focus, movement and animation pauses, keeps the newest frame in memory, and then acts
     * by captureState: flashing frame sets in 102, normal recognition in 1 and IR frames in 103.
     */
    @Override
    public void onPreviewFrame(byte[] bytes) {
        if (recordOrientation != -1) {
            recordFrame(bytes);
        }

        // skippedFrames is reset in onCameraOpened, so frames 0, 1 and 2 after each camera start
        // are dropped.
        if (frameState.skippedFrames < 3) {
            Logger2.log("Skipping frame " + frameState.skippedFrames + " of 3");

            synchronized (captureLock) {
                frameState.skippedFrames++;
            }
            return;
        }

        if (focusPaused && cameraFragment.isFocusing() && frameState.checksEnabled) {
            Logger2.log("Focusing pause, ignoring");

            return;
        }

        if (!frameState.capturePaused && isScanning) {
            if (cameraFragment.isReady()) {
                Logger2.log("exposure stable");
            }

            // The newest frame is always kept, so onCompleted can recognize it as soon as the
            // previous recognition ends.
            synchronized (captureLock) {
                frameState.lastFrame = buildFrameData(bytes, 0, 0, 0);

                Logger2.log("onFrame: last frame saved to memory");
            }

            // Manual capture in state 1 keeps frames only for the capture button.
            if (ReaderConfigHelper.isManualMode(captureMode) && captureState == 1) {
                return;
            }

            Logger2.log("Frame arrived from Fragment");

            if (captureState == 0) {
                Logger2.log("onFrame: Preview frame when completed already, ignoring");

                return;
            }

            if (deviceMoving && frameState.checksEnabled) {
                Logger2.log("onFrame: Device is moving, ignoring");

                return;
            }

            if (animationPaused) {
                Logger2.log("onFrame: Animation pause, ignoring");

                return;
            }

            // With the torch allowed, frames wait while a BLE device is searched or connecting; in
            // state 102 with a connected device, a missing UV frame triggers a flash request and
            // this frame is dropped when the request is sent.
            if (isTorchAvailable()) {
                boolean currentlyFlashing;
                if (FocusAreaCalculator.isChameleon()) {
                    currentlyFlashing = captureState == 102;
                } else {
                    if (bleWrapper == null) {
                        return;
                    }
                    if (isSearching()) {
                        Logger2.log("Searching BLE device, pausing");
                        return;
                    }
                    if (bleWrapper.getConnectionState() == BluetoothProfile.STATE_CONNECTING ||
                            bleWrapper.getConnectionState() == BluetoothProfile.STATE_DISCONNECTED) {
                        Logger2.log("BLE device is connecting, pausing");
                        return;
                    }
                    currentlyFlashing = (captureState == 102 && bleWrapper.getConnectionState() == BluetoothProfile.STATE_CONNECTED);
                }

                if (currentlyFlashing) {
                    if ((frameState.firstUvFrame == null || frameState.secondUvFrame == null) && startFlashing()) {
                        return;
                    }
                }
            }

            if (cameraOpened && cameraFragment.isPreviewStarted()) {
                int state = captureState;
                if (state == 102) {
                    // Once the UV and white frames are stored and no recognition runs:
                    // manual-exposure and Chameleon devices move to state 103, start IR flashing
                    // and reopen the torch camera; other devices send the frame set, led by
                    // processingFrame, to recognition.
                    if (checkCouplePair(bytes) && frameState.frameFinished) {
                        frameState.authFrame = frameState.processingFrame;
                        if (FocusAreaCalculator.isManualExposureDevice() || FocusAreaCalculator.isChameleon()) {
                            captureState = 103;
                            // Scenario "Test3" uses the newest frame as the authentication frame
                            // and requests full IR instead of left IR on BLE torches.
                            if (DocumentReader.getInstance().getSessionParams().scenario.equals("Test3")) {
                                frameState.authFrame = frameState.lastFrame;
                                if (!FocusAreaCalculator.isChameleon()) {
                                    bleWrapper.requestFlashingFullIR();
                                }
                            } else if (!FocusAreaCalculator.isChameleon()) {
                                bleWrapper.requestFlashingLeftIR();
                            }

                            replaceCameraFragment();
                        } else {
                            uiFragment.setProgressVisible(true);
                            PageStatus[] pages = new PageStatus[4];
                            pages[0] = frameState.processingFrame;
                            pages[1] = frameState.firstUvFrame;
                            pages[2] = frameState.secondUvFrame;
                            pages[3] = frameState.whiteFrame;
                            recognizeSerialFrames(pages);
                        }

                        frameState.checksEnabled = true;
                    }
                } else if (state == 1) {
                    // On the torch camera, scenarios "Test" and "Test2" end at once, recording the
                    // milliseconds since the flash request as a process-info entry of type 25.
                    if (ReaderConfigHelper.isTorchCamera(cameraFragment.getCameraId(), cameraId) && (DocumentReader.getInstance().getSessionParams().scenario.equals("Test") || DocumentReader.getInstance().getSessionParams().scenario.equals("Test2"))) {
                        captureState = 0;
                        if (DocumentReader.getInstance().lastResults == null) {
                            DocumentReader.getInstance().lastResults = new DocumentResult();
                        }
                        long stepCompletionTime = System.currentTimeMillis();
                        DocumentReader.getInstance().lastResults.processInfo = new ProcessInfoList();
                        ProcessInfo frProcessInfo = new ProcessInfo();
                        frProcessInfo.type = 25;
                        ProcessValue elapsed = new ProcessValue();
                        elapsed.kind = 3;
                        elapsed.text = "Time: " + (stepCompletionTime - flashStartTime) + " ms";
                        frProcessInfo.values.add(elapsed);

                        if (DocumentReader.getInstance().lastResults.processInfo == null) {
                            DocumentReader.getInstance().lastResults.processInfo = new ProcessInfoList();
                        }
                        DocumentReader.getInstance().lastResults.processInfo.items.add(frProcessInfo);

                        finishWithResult(0, null);
                        return;
                    }

                    // Normal path: the stored frame goes to recognition only when none is running.
                    if (frameState.frameFinished) {
                        Logger2.log("onFrame: starting frame processing from camera");

                        recognizeFrame(frameState.lastFrame);
                    }
                } else if (ReaderConfigHelper.isTorchCamera(cameraFragment.getCameraId(), cameraId) && captureState == 103) {
                    // Scenario "Test3" ends in state 103 with a timing entry like the one above,
                    // after the torch is switched off and the camera unlocked.
                    if (DocumentReader.getInstance().getSessionParams().scenario.equals("Test3")) {
                        captureState = 0;
                        long stepCompletionTime = System.currentTimeMillis();
                        DocumentReader.getInstance().lastResults.processInfo = new ProcessInfoList();
                        ProcessInfo frProcessInfo = new ProcessInfo();
                        frProcessInfo.type = 25;
                        ProcessValue elapsed = new ProcessValue();
                        elapsed.kind = 3;
                        elapsed.text = "Time: " + (stepCompletionTime - flashStartTime) + " ms";
                        frProcessInfo.values.add(elapsed);

                        DocumentReader.getInstance().lastResults.processInfo.items.add(frProcessInfo);

                        bleWrapper.requestTurnOffAll();
                        cameraFragment.applyCameraOptions(false, false);
                        finishWithResult(0, null);
                        return;
                    }

                    // The first IR frame locks exposure, is labeled light 8 and requests the right
                    // IR flash; capture pauses 100 ms so the next frame is taken under the new
                    // light.
                    if (frameState.leftIrFrame == null) {
                        Logger2.log("first IR frame, ms: " + (System.currentTimeMillis() - startTime));

                        cameraFragment.applyCameraOptions(false, true);
                        frameState.leftIrFrame = frameState.lastFrame;
                        frameState.leftIrFrame.getInfo().light = 8;
                        if (!FocusAreaCalculator.isChameleon()) {
                            bleWrapper.requestFlashingRightIR();
                        }
                        frameState.capturePaused = true;
                        handler.postDelayed(() -> enableCaptureAfterIr(), 100L);
                    } else if (frameState.rightIrFrame == null) {
                        fullAuthTime = System.currentTimeMillis() - flashStartTime;
                        String title = "Time: " + fullAuthTime + " ms";
                        Logger2.log("FullAuth time: " + title);

                        frameState.rightIrFrame = frameState.lastFrame;
                        frameState.rightIrFrame.getInfo().light = 16;
                        frameState.capturePaused = true;
                        uiFragment.setProgressVisible(true);

                        RegCameraFragment fragment = cameraFragment;
                        if (fragment != null) {
                            fragment.applyCameraOptions(false, false);
                            cameraLocked = false;
                            if (!FocusAreaCalculator.isChameleon()) {
                                bleWrapper.requestTurnOffAll();
                            } else {
                                ChameleonTorch.turnOffAll();
                            }
                            cameraFragment.applyCameraOptions(false, false);
                        }
                        stopRecording();

                        PageStatus[] pages = new PageStatus[6];
                        pages[0] = frameState.authFrame;
                        pages[1] = frameState.firstUvFrame;
                        pages[2] = frameState.secondUvFrame;
                        pages[3] = frameState.whiteFrame;
                        pages[4] = frameState.leftIrFrame;
                        pages[5] = frameState.rightIrFrame;
                        recognizeSerialFrames(pages);
                    }
                }
            }
        }
    }

    /**
     * Switches off every torch light, and on Chameleon devices also releases it, before the base
     * class disconnects.
     */
    @Override
    protected void disconnectBleDevice() {
        if (bleWrapper != null) {
            bleWrapper.requestTurnOffAll();
        }

        if (FocusAreaCalculator.isChameleon()) {
            ChameleonTorch.turnOffAll();
            ChameleonTorch.release();
        }

        super.disconnectBleDevice();
    }

    /** The legacy camera reports its start with the preview, and takes frames as pictures while its torch is on. */
    @Override
    public void onPreviewStarted(boolean zoomSupported) {
        onCameraOpened(true);
    }

    /**
     * Pictures taken while the torch is on enter the same path as preview frames.
     */
    @Override
    public void onPictureTaken(byte[] data) {
        onPreviewFrame(data);
    }

    /**
     * Called when a camera opens or fails to open. On success it resets frame skipping, picks the
     * frame mode for this camera, prepares a Chameleon device on the torch camera, starts the
     * motion and light listeners and restarts recording unless a camera switch is under way.
     * Without permission the activity ends with an error.
     */
    @Override
    public void onCameraOpened(boolean hasPermission) {
        Logger2.log("switch camera, ms: " + (System.currentTimeMillis() - startTime));

        frameState.skippedFrames = 0;
        frameState.capturePaused = false;
        if (hasPermission) {
            final int currentCameraId = cameraFragment.getCameraId();
            overlayMode = ReaderConfigHelper.getFrameMode(scenario,
                    DocumentReader.getInstance().getSessionParams().needsManualCrop(),
                    currentCameraId,
                    this.cameraId);

            if (FocusAreaCalculator.isChameleon() && currentCameraId == this.cameraId) {
                ChameleonTorch.prepare();

                frameState.capturePaused = true;
                handler.postDelayed(() -> enableFrameCapture(), 300L);
            }

            cameraOpened = true;

            if (linearAccelSensor != null && sensorManager != null) {
                sensorManager.registerListener(this, linearAccelSensor, SensorManager.SENSOR_DELAY_UI);
            }

            if (lightSensor != null && sensorManager != null) {
                sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
            }

            if (recordOrientation != -1 && !switchingCamera) {
                restartTracking();
                recorderStarted = ReaderConfigHelper.isRecordingEnabled();
            }

            switchingCamera = false;
            // When scanning already runs, the UI is set up again for the new camera.
            if (isScanning) {
                onViewReady();
            }
        } else {
            if (imageConverter != null) {
                imageConverter.releaseDetector();
            }
            finishWithResult(4, new DocumentReaderException(1,
                    DocumentReader.getInstance().getLocalizedString(CaptureActivity3.this, presenter, ResourceIds.errorNoPermission)));
        }
    }

    /**
     * Routes overlay button presses to finish, camera switch, capture, close, flash and frame-mode
     * actions.
     */
    @Override
    public void onButtonClick(int buttonIndex) {
        if (buttonIndex == ViewIds.btnFinish) {
            finishCapturing();
        } else if (buttonIndex == ViewIds.btnSwitchCamera) {
            switchCamera();
        } else if (buttonIndex == ViewIds.btnCapture) {
            onCaptureRequested();
        } else if (buttonIndex == ViewIds.btnClose) {
            Logger2.log("Click on close button");

            // Closing returns the held partial result with result type 3.
            finishing = false;
            finishReason = 1;

            stopRecording();

            DocumentReader.getInstance().lastResults = pendingResult;
            finishWithResult(3, null);
        } else if (buttonIndex == ViewIds.btnFlash) {
            toggleFlash();
        } else if (buttonIndex == ViewIds.btnFrameMode) {
            toggleZoomMode();
        }
    }

    /**
     * Cycles to the next camera index and wraps to 0; with two cameras, index 1 goes to 0. The
     * switch also resets the flash icon, starts a new session and restarts recording.
     */
    private void switchCamera() {
        int nextIndex = cameraFragment.getCameraId() + 1;
        if (nextIndex >= cameraCount) {
            nextIndex = 0;
        }
        setCameraIndex(nextIndex);
        uiFragment.setLeftButtonImage(UiDefaults.getFlashOffIcon(CaptureActivity3.this));
        DocumentReader.getInstance().startNewSession();
        resetTracker();
    }

    /**
     * In capture mode 1 the first press only switches to mode 0 and shows the default hint. Later
     * presses capture: flash-capable sessions enter state 102 with the newest frame, others take a
     * picture that onPictureTaken recognizes.
     */
    private void onCaptureRequested() {
        if (captureMode == 1) {
            captureMode = 0;

            showHint(
                    true,
                    DocumentReader.getInstance().getLocalizedString(CaptureActivity3.this, presenter, ResourceIds.hintDefault)
            );
        } else {
            if (!ReaderConfigHelper.isServerProcessing()) {
                resetCaptureUi();
            }
            frameState.manualCapture = true;

            if (canFlashNow()) {
                captureState = 102;
                frameState.processingFrame = frameState.lastFrame;
            } else {
                uiFragment.setCaptureButtonEnabled(false);
                cameraFragment.takePictureWithCallback(() -> showReadyState(),
                        bitmap -> onPictureTaken(bitmap));
            }
        }
    }

    /**
     * Shows the processing hint and progress while a picture is being taken.
     */
    private void showReadyState() {
        showHint(
                true,
                DocumentReader.getInstance().getLocalizedString(
                        CaptureActivity3.this, presenter, ResourceIds.hintProcessing
                )
        );
        uiFragment.setProgressVisible(true);
        uiFragment.fadeOutLoading();
    }

    @Override
    protected CardReaderListener createBleCallback() {
        return bleListener;
    }

    /**
     * Pinch gestures reach the scale detector only when zoom is enabled for this camera; taps
     * always reach the gesture detector.
     */
    @Override
    public void onTouch(MotionEvent event) {
        if (ReaderConfigHelper.isZoomEnabled(cameraFragment.isZoomSupported())) {
            if (scaleDetector != null) {
                scaleDetector.onTouchEvent(event);
            }
        }

        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
    }

    /**
     * Back is ignored while a frame set is being recognized.
     */
    @Override
    public void onBackPressed() {
        if (frameState.serialProcessing) {
            return;
        }

        super.onBackPressed();
    }

    /**
     * Sets up the scenario, layouts, initial and torch camera ids, frame and capture modes,
     * sensors, the orientation listener, the camera fragment and gesture detectors. Scanning
     * starts later through onResume, addCameraUi and onViewReady.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The base class may already have decided to finish, so no setup happens.
        if (finishedFlag) {
            return;
        }

        // Locate mode swaps in the "Locate" scenario and keeps the original to restore later.
        if (ReaderConfigHelper.isLocateMode()) {
            initialScenario = DocumentReader.getInstance().getSessionParams().getScenario();
            DocumentReader.getInstance().getSessionParams().setScenario("Locate");
        }

        long start = System.currentTimeMillis();

        ReaderConfigHelper.getUploadSettings();
        scenario = ScenarioRegistry.current();

        if (ReaderConfigHelper.isServerProcessing()) {
            ReaderConfigHelper.getUploadSettings();
            options = new UploadOptions.Builder(null).build();
        }

        setContentView(LayoutRes.captureLayout);

        topLayout = (RelativeLayout) findViewById(ViewIds.uiContainer);
        bottomLayout = (RelativeLayout) findViewById(ViewIds.cameraContainer);
        backgroundView = findViewById(ViewIds.background);

        topLayout.addOnLayoutChangeListener((view, a, v1, v2, b, c, v3, v4, d) -> onLayoutChanged(view, a, v1, v2, b, c, v3, v4, d));
        int cameraIndex = ReaderConfigHelper.getInitialCameraId(this, scenario);
        cameraId = ReaderConfigHelper.getTorchCameraId();
        overlayMode = ReaderConfigHelper.getFrameMode(
                scenario,
                DocumentReader.getInstance().getSessionParams().needsManualCrop(),
                cameraIndex,
                cameraId);

        captureMode = ReaderConfigHelper.getCaptureMode(scenario);

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        if (sensorManager != null) {
            lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (ReaderConfigHelper.isMotionDetectionEnabled()) {
                linearAccelSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
            }
        }

        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {
                updateOrientation(rotation);
            }
        };

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a recreation the existing camera fragment is found by its tag and reused instead
        // of adding a second one.
        cameraFragment = (RegCameraFragment) fragmentManager.findFragmentByTag("cameraFragmentTag");

        cameraCount = Camera.getNumberOfCameras();
        if (cameraFragment == null) {
            cameraFragment = createCameraFragment();
            Bundle fragArgs = new Bundle();
            fragArgs.putInt("cameraID", cameraIndex);
            cameraFragment.setArguments(fragArgs);
            fragmentManager
                    .beginTransaction()
                    .add(ViewIds.cameraContainer, cameraFragment, "cameraFragmentTag")
                    .commit();
            applyCameraSettings();
        }

        cameraFragment.setRequestedSize(ReaderConfigHelper.getCameraWidth(), ReaderConfigHelper.getCameraHeight());
        cameraFragment.setZoom(ReaderConfigHelper.getZoomForCamera(cameraIndex));

        gestureDetector = new GestureDetector(this, tapListener);
        scaleDetector = new ScaleGestureDetector(this, scaleListener);

        Logger2.log("OnCreate finished, ms: " + (System.currentTimeMillis() - start));
    }

    /**
     * Applies UI customization to the overlay. A custom title or footer is shown with its lock
     * flag cleared first and set afterwards, so showHintDelayed lets it through once and then
     * blocks ordinary hints in that slot.
     */
    @Override
    public void onProcessRequested() {
        RglFragmentUi fragment = uiFragment;
        if (fragment == null) {
            return;
        }

        String topHint = UiDefaults.getTitleText();
        if (topHint != null) {
            if (!topHintActive) {
                handler.removeCallbacks(restoreTopHint);
            }
            topHintActive = false;
            showHint(true, topHint);
            topHintActive = true;
        } else {
            topHintActive = false;
        }

        String bottomHint = UiDefaults.getFooterText();
        if (bottomHint != null) {
            if (!bottomHintActive) {
                handler.removeCallbacks(hideBottomHint);
            }
            bottomHintActive = false;
            showHint(false, bottomHint);
            bottomHintActive = true;
        } else {
            bottomHintActive = false;
        }

        if (UiDefaults.isTopHintVisible()) {
            topVisibility = View.VISIBLE;
        } else {
            topVisibility = View.INVISIBLE;
        }
        fragment.setTextVisibility(true, topVisibility);

        if (!UiDefaults.isBottomHintVisible()) {
            handler.removeCallbacks(hideBottomHint);
            bottomVisibility = View.INVISIBLE;
        } else {
            bottomVisibility = View.VISIBLE;
        }

        fragment.setHasGuideline(UiDefaults.getHintAlignment());
        fragment.setTextVisibility(false, bottomVisibility);
        fragment.setTextColor(true, UiDefaults.getSubtitleTextColor());
        fragment.setTextSize(true, UiDefaults.getTitleTextSize());
        fragment.setTypeface(true, UiDefaults.getTitleTypeface());
        fragment.setTextBackgroundColor(true, UiDefaults.getTitleColor(this));
        fragment.setTextColor(false, UiDefaults.getFooterTextColor());
        fragment.setTextSize(false, UiDefaults.getFooterTextSize());
        fragment.setTypeface(false, UiDefaults.getFooterTypeface());
        fragment.setTextBackgroundColor(false, UiDefaults.getFooterColor(this));
        fragment.setCloseButtonIcon(UiDefaults.getCloseIcon(this));
        fragment.setCaptureButtonImage(UiDefaults.getSecondaryDrawable(this));
        fragment.setRightButtonImage(UiDefaults.getRightIcon(this));
        fragment.setTitleRatio(UiDefaults.getSubtitleScale());
        fragment.setSubtitleRatio(UiDefaults.getFooterScale());
        fragment.setTorchIcon(UiDefaults.getTorchIcon(this));
        fragment.setShapeMode(UiDefaults.getCornerSize(this));
        fragment.setStrokeColor(UiDefaults.getStrokeWidth(this));
        fragment.setButtonRatio(UiDefaults.isFrameOffsetEnabled(scenario, cameraFragment.getCameraId(), cameraId) ? (float) UiDefaults.getScaleFactor() : 0.0F);
        fragment.setFrameBorderWidth(UiDefaults.getFrameBorderWidth());
        fragment.setCornerRadius(UiDefaults.getCornerRadius());
        fragment.setFrameOffsetWidth(UiDefaults.getFrameOffsetWidth());
        fragment.setFrameAspectRatio(UiDefaults.getDocumentAspectRatio(overlayMode, true, scenario));
        fragment.setPhotoDrawable(UiDefaults.getPrimaryDrawable());
        fragment.setStrokeCap(UiDefaults.getStrokeCap());
        fragment.setShapeType(UiDefaults.getFrameShape(this));
        fragment.setCaptureButtonBackground(UiDefaults.getTransparentDrawable(this));
        fragment.setStatusBackground(UiDefaults.getTransparentDrawable(this));
        if (cameraFragment.isFlashOn()) {
            fragment.setLeftButtonImage(UiDefaults.getFlashOnIcon(this));
        } else {
            fragment.setLeftButtonImage(UiDefaults.getFlashOffIcon(this));
        }
        fragment.setHelpButtonImage(getScenarioDrawable(overlayMode));
        fragment.setFrameModeButtonBackground(UiDefaults.getTransparentDrawable(this));
        fragment.setPadding((int) UiDefaults.getMarginDimension(this));
    }

    /**
     * Starts scanning once the overlay exists: sets isScanning, applies customization, shows the
     * opening hint, draws the guideline and plays the help animation when the camera is open,
     * schedules the timeout, sets button visibility and torch indicators, and resumes a pending
     * next page.
     */
    @Override
    public void onViewReady() {
        if (scenario == null) {
            return;
        }

        if (uiFragment == null) {
            return;
        }
        initRecorder();

        RglFragmentUi fragment = uiFragment;
        isScanning = true;
        animationPaused = false;
        onProcessRequested();

        if (ReaderConfigHelper.isManualMode(captureMode)) {
            showHint(
                    true,
                    DocumentReader.getInstance().getLocalizedString(CaptureActivity3.this, presenter, ResourceIds.hintManualCapture)
            );
        } else if (isTorchAvailable()) {
            // With a torch allowed but not connected, the top hint is left to the BLE status
            // messages.
            if (bleWrapper != null && bleWrapper.isConnected()) {
                showHint(
                        true,
                        DocumentReader.getInstance().getLocalizedString(CaptureActivity3.this, presenter, ResourceIds.hintDefault)
                );
            }
        } else {
            showHint(true, DocumentReader.getInstance().getLocalizedString(CaptureActivity3.this, presenter, ResourceIds.hintDefault));
        }

        fragment.setImageSizer(scenario);
        fragment.setCustomization(DocumentReader.getInstance().getSessionParams().uiCustomization);

        if (cameraOpened) {
            fragment.setCardOffsets(cameraFragment.getOrientation(), cameraFragment.getViewHeight(), cameraFragment.getViewWidth());
            fragment.setTorchSupported(cameraFragment.isFlashSupported());
            fragment.showCardWithGuideline(overlayMode, UiDefaults.getFrameColor());

            // helpShown takes the value the animation call returns, so an animation that doesn't
            // start is tried again on the next call.
            if (UiDefaults.isHelpAnimationEnabled() && !helpShown) {
                helpShown = fragment.animateOverlayImage(UiDefaults.getCardIcon(this, scenario), UiDefaults.getHintScaleType(), UiDefaults.getHintMatrix());
            }
        }

        if (flashUiShown) {
            fragment.showNextPageHint();
        }

        scheduleTimeout(ReaderConfigHelper.getTimeout(scenario.timeout));
        fragment.setRightButtonVisible(ReaderConfigHelper.isCameraSwitchEnabled() && cameraCount > 1);
        fragment.setLeftButtonVisible(cameraFragment.isFlashSupported() && ReaderConfigHelper.isFlashButtonEnabled());
        fragment.setCaptureButtonVisible(ReaderConfigHelper.isCaptureButtonEnabled());
        fragment.setHelpButtonVisible(ReaderConfigHelper.isFrameModeButtonEnabled() && !overlayMode.equals("none"));
        fragment.setInfoButtonVisible(timeoutReached);

        if (isTorchAvailable()) {
            if (!FocusAreaCalculator.isChameleon()) {  //chameleon icon must be always disabled
                fragment.setIconVisible(true);
            }
            if (bleWrapper != null && bleWrapper.isConnected()) {
                uiFragment.setIconTint(Color.GREEN);
                if (!FocusAreaCalculator.isManualExposureDevice()) {
                    uiFragment.setIndicatorVisible(true);
                    uiFragment.setIndicatorLevel(bleWrapper.getBatteryValue());
                }
            } else {
                uiFragment.setIconTint(Color.WHITE);
            }
        } else {
            fragment.setIconVisible(false);
        }

        showResultAndFinish();
    }

    /**
     * Marks the activity destroyed so late recognition results are dropped, turns off the torch,
     * closes the face detector and removes every pending handler task.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (isScanning && uiFragment != null) {
            uiFragment.onDestroy();
        }

        isScanning = false;
        activityDestroyed = true;

        disconnectBleDevice();

        if (imageConverter != null) {
            imageConverter.close();
            imageConverter = null;
        }

        handler.removeCallbacksAndMessages(null);

        gestureDetector = null;
        scaleDetector = null;
        orientationListener = null;
    }

    /**
     * Stops the sensors and blocks new recognitions while paused, hides progress, and passes false
     * to the fragment's setAutoFocus.
     */
    @Override
    protected void onPause() {
        super.onPause();
        disableSensors();
        setFrameFinished(false);

        if (uiFragment != null) {
            uiFragment.setProgressVisible(false);
        }

        if (cameraFragment != null) {
            cameraFragment.setAutoFocus(false);
        }

        if (imageConverter != null) {
            imageConverter.releaseDetector();
        }
    }

    /**
     * Picks the orientation from the config or scenario mode: 1 gives 0, 4 gives 2, 3 gives 1, and
     * 2 starts at 2 while tracking the sensor. Without a usable accelerometer the orientation is
     * fixed at 0. When orientation isn't tracked, stopScanning builds the overlay directly because
     * no orientation callback will.
     */
    @Override
    protected void onResume() {
        super.onResume();
        backgroundView.setBackgroundColor(UiDefaults.getBackgroundColor(this));

        boolean canRotate = false;
        if (ReaderConfigHelper.getOrientationMode() == 1 || scenario.orientationMode == 1) {
            orientation = 0;
            recordOrientation = 0;
        } else if (ReaderConfigHelper.getOrientationMode() == 4 || scenario.orientationMode == 4) {
            orientation = 2;
            recordOrientation = 2;
        } else if (ReaderConfigHelper.getOrientationMode() == 3 || scenario.orientationMode == 3) {
            orientation = 1;
            recordOrientation = 1;
        } else {
            if (ReaderConfigHelper.getOrientationMode() == 2 || scenario.orientationMode == 2) {
                orientation = 2;
                recordOrientation = 2;
                orientationDirty = true;
            }

            if (accelerometer != null && orientationListener.canDetectOrientation()) {
                orientationListener.enable();
                canRotate = true;
            } else {
                orientation = 0;
                recordOrientation = 0;
            }
        }

        if (canRotate) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        } else {
            stopScanning();
        }

        // Recognition is allowed again unless the help dialog is still showing.
        if (helpFragment == null || !helpFragment.isVisible()) {
            setFrameFinished(true);
        }
    }

    /**
     * The accelerometer gives a single reading, then its listener is removed; orientation is
     * checked with 0 degrees only when the reading isn't clearly sideways. Linear acceleration
     * marks the device as moving when the change in x + y + z, divided by the elapsed milliseconds
     * and multiplied by 10000, passes 150; for example a change of 0.7 over 40 ms gives 175.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        int threshold = 0;
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[0];
            float y = event.values[1];
            if (x < -5.0f && y < 5.0f &&
                    y > -5.0f) {
                threshold = 90;
            } else if (x > 5.0f && y < 5.0f &&
                    y > -5.0f) {
                threshold = -90;
            }
            if (threshold == 0) {
                updateOrientation(threshold);
            }
            sensorManager.unregisterListener(this, accelerometer);
        } else if (event.sensor.getType() == Sensor.TYPE_LINEAR_ACCELERATION) {
            final float currentAccX = event.values[0];
            final float currentAccY = event.values[1];
            final float currentAccZ = event.values[2];

            final long currTimeMills = System.currentTimeMillis();

            long elm = currTimeMills - lastSensorTime;
            // Readings under 30 ms apart don't update the baseline and count as not moving.
            if (elm > 30) {
                lastSensorTime = currTimeMills;

                float sensitivity = 150.0f;
                float degree = Math.abs(currentAccX + currentAccY + currentAccZ - lastAccelX
                        - lastAccelY - lastAccelZ) / elm * 10000.0f;
                if (degree > sensitivity) {
                    synchronized (captureLock) {
                        deviceMoving = true;
                    }

                    // A moving device gets the hold-steady hint for one second.
                    showHintDelayed(
                            false,
                            DocumentReader.getInstance().getLocalizedString(CaptureActivity3.this, presenter, ResourceIds.hintHoldSteady),
                            1000
                    );
                } else {
                    synchronized (captureLock) {
                        deviceMoving = false;
                    }
                }

                lastAccelX = currentAccX;
                lastAccelY = currentAccY;
                lastAccelZ = currentAccZ;
            } else {
                synchronized (captureLock) {
                    deviceMoving = false;
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onTransceiverRequest(RequestResponseData response, boolean success, String message) {

    }
}
