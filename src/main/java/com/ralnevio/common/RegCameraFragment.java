/*
 * Abstract camera fragment that keeps the shared preview, zoom, focus and capture state, while
 * subclasses supply the camera-specific operations such as startPreview, captureImage,
 * applyFocusAreas and applyZoom. onResume starts the preview. onPause and setCameraId both go
 * through resetCamera, which clears pending main-thread work, the shutter flag and the focus reset
 * task, then stops the preview. A capture starts in takePictureWithCallback or takePicture: it
 * sets shutterInProgress and, when focus is supported, focuses on the view centre with a
 * FocusRetryCallback before captureImage. Subclasses then hand the bitmap to deliverPhoto, which
 * resets the flag and the retry count. Preview frames reach the attached activity's CameraListener
 * only while no capture is running.
 */
package com.ralnevio.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import logging.FocusAreaCalculator;
import logging.Logger2;
import logging.ZoomCalculator;

public abstract class RegCameraFragment extends Fragment {
  protected int viewWidth;
  
  protected int viewHeight;
  
  protected int pictureWidth;
  
  protected int pictureHeight;
  
  protected float previewScale;
  
  protected float lastTouchX;
  
  protected float lastTouchY;
  
  protected float lastTouchSpan;
  
  protected boolean previewRunning;
  
  private boolean capturing;
  
  protected boolean flashOn;

  protected boolean flashSupported;

  /** Camera facts kept for the frames' parameters: view angles, focal length, AE compensation. */
  protected float minScale;

  protected float maxScale;

  protected float pinchScale;

  protected float horizontalViewAngle;

  protected float verticalViewAngle;

  protected float scale;
  
  protected boolean zoomEnabled;
  
  protected boolean ready;
  
  protected boolean aspectMatched;
  
  protected boolean singleFocusMode;
  
  protected boolean flashRequested;
  
  protected int orientation;
  
  protected int rotation;
  
  protected int requestedWidth = 1920;
  
  protected int requestedHeight = 1080;
  
  protected View previewView;
  
  private PhotoCallback photoCallback;
  
  protected CameraListener photoListener;
  
  /**
   * Blocks overlapping captures. It is set in takePicture and cleared by deliverPhoto,
   * resetCamera, onAttach and ShutterRetryRunnable.
   */
  protected boolean shutterInProgress;
  
  /**
   * Stays -1 until it is set from the "cameraID" argument or by setCameraId. isFrontCamera treats
   * id 1 as the front camera.
   */
  protected int cameraId = -1;
  
  /**
   * Counts failed focus attempts in the current capture. FocusRetryCallback increments it, and
   * deliverPhoto is the only place that resets it to zero.
   */
  protected int focusRetries;
  
  protected boolean focusSupported;
  
  protected boolean focusing;
  
  protected boolean continuousFocus = true;
  
  protected FocusCallback focusCallback;
  
  protected Runnable resetFocusTask;
  
  protected int cameraFacing = 1;
  
  protected int selectedIndex = 0;
  
  protected int maxZoom = 0;
  
  protected float zoomRatio = 1.0F;
  
  /**
   * Zoom steps are stored as percentages; getZoomRatio divides them by 100, so a step of 250 means
   * 2.5x.
   */
  protected List<Integer> zoomSteps = new ArrayList<Integer>();
  
  protected final Object cameraLock = new Object();
  
  /**
   * Constructed without a Looper, so it posts to the looper of the thread that creates the
   * fragment. The delayed focus reset runs on it.
   */
  protected final Handler focusHandler = new Handler();
  
  public abstract boolean isFlashSupported();
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The retained instance keeps fields such as cameraId and the zoom state across configuration
    // changes.
    setRetainInstance(true);
    if (getArguments() != null)
      this.cameraId = getArguments().getInt("cameraID");
  }
  
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    synchronized (this.cameraLock) {
      // The host activity must implement CameraListener; if it does not, this cast throws.
      this.photoListener = (CameraListener)getActivity();
      this.shutterInProgress = false;
    } 
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(getLayoutId(), container, false);
  }
  
  @Override
  public void onDetach() {
    super.onDetach();
    this.photoListener = null;
  }
  
  public abstract boolean isZoomSupported();
  
  public void setFlashRequested(boolean flashRequested) {
    this.flashRequested = flashRequested;
  }
  
  public abstract void applyCameraOptions(boolean autoFocus, boolean flash);
  
  @Override
  public void onPause() {
    super.onPause();
    resetCamera();
  }
  
  public boolean isFocusing() {
    return this.focusing;
  }
  
  public void stopCamera() {
    resetCamera();
  }
  
  protected abstract void startPreview();
  
  protected abstract void stopPreview();
  
  public abstract void setAutoFocus(boolean enabled);
  
  public abstract void setTorchEnabled(boolean enabled);
  
  @Override
  public void onResume() {
    super.onResume();
    startPreview();
  }
  
  protected void resetCamera() {
    // A null token removes every pending runnable and message on mainHandler, not just specific
    // ones.
    this.mainHandler.removeCallbacksAndMessages(null);
    this.previewRunning = false;
    this.shutterInProgress = false;
    setAutoFocus(false);
    stopPreview();
    cancelResetFocus();
  }
  
  /**
   * Zero or negative arguments leave the previous value in place, so a call of (0, 720) keeps the
   * width at 1920 and sets the height to 720.
   */
  public final void setRequestedSize(int width, int height) {
    if (width > 0)
      this.requestedWidth = width; 
    if (height > 0)
      this.requestedHeight = height; 
  }
  
  public void setZoom(float zoom) {
    // The ratio is clamped to [1, 10]: 0.5 becomes 1, 3 stays 3, and 12 becomes 10. It is stored
    // even when zoom is disabled and is applied only when zoomEnabled is set.
    if (zoom >= 1.0F) {
      this.zoomRatio = Math.min(zoom, 10.0F);
    } else {
      this.zoomRatio = 1.0F;
    } 
    if (this.zoomEnabled) {
      int value = computeZoomIndex();
      applyZoom(value);
    } 
  }
  
  public abstract void applyZoom(int zoomIndex);
  
  public abstract int getPreviewFormat();
  
  public abstract int getSensorWidth();
  
  public abstract int getSensorHeight();
  
  public abstract int getMinZoom();
  
  public abstract int getMaxZoomLevel();
  
  public abstract Float getMinFocusDistance();
  
  public abstract Float getMaxFocusDistance();
  
  public abstract Integer getMaxFaces();
  
  public abstract boolean isTorchOn();
  
  public abstract boolean isAutoFocusSupported();
  
  protected abstract void captureImage(ShutterCallback callback);
  
  public abstract void onFocusTimeout();
  
  protected abstract void applyFocusAreas(List<FocusArea> areas);
  
  public abstract int getLayoutId();

  /** Size of the frames handed to the listener. */
  public int getFrameWidth() {
    return getSensorWidth();
  }

  public int getFrameHeight() {
    return getSensorHeight();
  }
  
  public final void setCameraId(int cameraId) {
    // The old camera is fully reset before the id changes, and the focus flags are restored after
    // the new preview is started.
    resetCamera();
    this.cameraId = cameraId;
    startPreview();
    this.ready = false;
    this.focusing = false;
    this.continuousFocus = true;
  }
  
  public final void startFocus(Point point, FocusCallback callback) {
    // Any earlier callback and pending focus reset are dropped first, so only the newest callback
    // gets the next focus result.
    clearFocusCallback();
    this.focusCallback = callback;
    applyFocusAreas(buildFocusAreas(point));
  }
  
  public void clearFocusCallback() {
    cancelResetFocus();
    this.focusCallback = null;
    this.continuousFocus = true;
  }
  
  protected void takePicture(ShutterCallback callback) {
    // A second request made while a capture is running is ignored.
    if (this.shutterInProgress)
      return; 
    this.shutterInProgress = true;
    if (this.focusSupported) {
      // The focus point is the centre of the view. If previewView is null, both getters return 0
      // and the point becomes (0, 0).
      startFocus(new Point(getViewWidth() / 2, getViewHeight() / 2), new FocusRetryCallback(this, callback));
    } else {
      captureImage(callback);
    } 
  }
  
  public final boolean isBusy() {
    return (this.singleFocusMode || this.capturing);
  }
  
  public final void takePictureWithCallback(ShutterCallback shutterCallback, PhotoCallback photoCallback) {
    if (this.shutterInProgress)
      return; 
    this.photoCallback = photoCallback;
    takePicture(shutterCallback);
  }
  
  public final boolean isFocusSupported() {
    return this.focusSupported;
  }
  
  public final ByteBuffer wrapBytes(byte[] bytes) {
    return ByteBuffer.wrap(bytes);
  }
  
  public final int getCameraId() {
    return this.cameraId;
  }
  
  public final int getRotation2() {
    return this.rotation;
  }
  
  public final int getOrientation() {
    return this.orientation;
  }
  
  protected int computeZoomIndex() {
    // A ratio of 1 or less maps to index 0. A calculator result is used only when it is above 1
    // and zoom steps exist, and it is capped at maxZoom. For example, a result of 1 gives 0, and a
    // result of 40 with maxZoom 30 gives 30.
    if (this.zoomRatio <= 1.0F)
      return 0;
    int zoomIndex = ZoomCalculator.calculateZoomIndex(this, this.zoomRatio);
    if (zoomIndex > 1 && this.zoomSteps != null && this.zoomSteps.size() != 0)
      return Math.min(zoomIndex, getMaxZoom());
    return 0;
  }
  
  protected List<FocusArea> buildFocusAreas(Point point) {
    // Coordinates are in view space. The front-camera flag and whether this is a Camera2Fragment
    // let the calculator adjust the areas for each case.
    return FocusAreaCalculator.calculateAreas(point.x, point.y, getViewWidth(), getViewHeight(), 
        isFrontCamera(), (this instanceof Camera2Fragment));
  }
  
  protected ByteBuffer createFrameBuffer(int width, int height) {
    // The buffer size is width*height*bitsPerPixel/8; for a 12-bit format at 1920x1080 that gives
    // 1920*1080*12/8 = 3,110,400 bytes.
    return ByteBuffer.wrap(new byte[width * height * ImageFormat.getBitsPerPixel(getPreviewFormat()) / 8]);
  }
  
  public final int getMaxZoom() {
    return this.maxZoom;
  }
  
  /**
   * Returns 0 until a preview view is set, even if viewWidth already holds a value.
   */
  public final int getViewWidth() {
    if (this.previewView == null)
      return 0; 
    return this.viewWidth;
  }
  
  public final int getViewHeight() {
    if (this.previewView == null)
      return 0; 
    return this.viewHeight;
  }
  
  public final int getSelectedIndex() {
    return this.selectedIndex;
  }
  
  public final float getZoomRatio() {
    // Returns 1.0 when there are no steps. Otherwise it returns the step at selectedIndex divided
    // by 100, so a step of 150 gives 1.5.
    if (getZoomSteps() == null || getZoomSteps().size() == 0)
      return 1.0F; 
    int value = getSelectedIndex();
    return ((Integer)getZoomSteps().get(value)).intValue() / 100.0F;
  }
  
  public final List<Integer> getZoomSteps() {
    return this.zoomSteps;
  }
  
  public final boolean isPreviewStarted() {
    return this.previewRunning;
  }

  public boolean isReady() {
    return this.ready;
  }
  
  public boolean isFrontCamera() {
    return (getCameraId() == 1);
  }
  
  public final boolean isFlashOn() {
    return this.flashOn;
  }
  
  protected void setFocusState(boolean enabled) {
    // The two flags are always opposite: passing true ends a focus run and turns continuous focus
    // back on.
    this.focusing = !enabled;
    this.continuousFocus = enabled;
  }
  
  protected void scheduleFocusReset(boolean success) {
    // The focus run ends and the callback is notified once; after 2000 ms on focusHandler,
    // onFocusTimeout is called unless cancelResetFocus removes the task first.
    setFocusState(true);
    notifyFocusResult(success);
    this.resetFocusTask = new Runnable() {
      @Override
      public void run() {
        Logger2.debug("Reset continuous focus");
        resetFocusTask = null;
        onFocusTimeout();
      }
    };
    this.focusHandler.postDelayed(this.resetFocusTask, 2000L);
  }
  
  protected void notifyFocusResult(boolean success) {
    if (this.focusCallback != null)
      this.focusCallback.onFocusResult(success); 
    // The callback is cleared even when it was null, so each startFocus delivers at most one
    // result.
    this.focusCallback = null;
  }
  
  protected void sendPreviewFrame(byte[] data) {
    // Frames are held back during a capture, so the listener does not process frames while a photo
    // is being taken.
    if (this.photoListener != null && this.previewRunning && !this.shutterInProgress)
      this.photoListener.onPreviewFrame(data); 
  }
  
  protected void deliverPhoto(Bitmap bmp) {
    // This ends a capture: the callback is used once and the shutter and retry state are reset, so
    // the next takePicture is accepted.
    if (this.photoCallback != null)
      this.photoCallback.onPhotoTaken(bmp); 
    this.photoCallback = null;
    this.focusRetries = 0;
    this.shutterInProgress = false;
  }
  
  protected void cancelResetFocus() {
    if (this.resetFocusTask == null)
      return; 
    this.focusHandler.removeCallbacks(this.resetFocusTask);
    this.resetFocusTask = null;
  }
  
  protected final Handler mainHandler = new Handler(Looper.getMainLooper());
  
  public final boolean isAspectMatched() {
    return this.aspectMatched;
  }
  
  /**
   * Fits the view to the video aspect inside the screen. Example: a 1920x1080 screen with
   * 1440x1080 video gives ratios 1.78 and 1.33. They differ by more than 0.1, and since 1080*1.33
   * = 1440 fits in 1920, the target is 1440x1080. Within 0.1, the view keeps the full screen size
   * and aspectMatched is set. Note that the screenHeight parameter comes before screenWidth.
   */
  protected void fitPreviewToAspect(View target, int screenHeight, int screenWidth, int videoWidth, int videoHeight) {
    double videoRatio = (double)videoWidth / videoHeight;
    double screenRatio = (double)screenWidth / screenHeight;
    int targetWidth = screenWidth;
    int targetHeight = screenHeight;
    if (Math.abs(videoRatio - screenRatio) > 0.1D) {
      double candidateWidth = screenHeight * videoRatio;
      if (screenWidth >= candidateWidth) {
        targetWidth = (int)candidateWidth;
      } else {
        targetHeight = (int)(screenWidth / videoRatio);
      } 
    } else {
      // Nothing in this class sets this flag back to false.
      this.aspectMatched = true;
    } 
    ViewGroup.LayoutParams params = target.getLayoutParams();
    int orientation = getResources().getConfiguration().orientation;
    // The stored view size is swapped relative to the layout size; 1 is portrait.
    if (orientation == 1) {
      params.width = targetHeight;
      this.viewHeight = targetHeight;
      params.height = targetWidth;
      this.viewWidth = targetWidth;
    } else {
      params.width = targetWidth;
      this.viewHeight = targetWidth;
      params.height = targetHeight;
      this.viewWidth = targetHeight;
    } 
    target.setLayoutParams(params);
  }
  
  /**
   * A focus rectangle and its weight, as produced by FocusAreaCalculator and passed to
   * applyFocusAreas.
   */
  public static class FocusArea {
    public final Rect area;
    
    public final int weight;
    
    public FocusArea(Rect area, int weight) {
      this.area = area;
      this.weight = weight;
    }
  }
  
  public static interface PhotoCallback {
    void onPhotoTaken(Bitmap bitmap);
  }
  
  public static interface FocusCallback {
    void onFocusResult(boolean success);
  }
  
  public static interface ShutterCallback {
    void onShutter();
  }
}
