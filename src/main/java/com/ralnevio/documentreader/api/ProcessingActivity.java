/*
 * Base activity that owns one recognition session. It routes bitmaps, byte frames and image data
 * to a per-instance CoreRecognizer and runs the legacy multi-bitmap path itself on a background
 * thread. It reports outcomes to a CropCallback as a stage code with results and an error. Session
 * state (current callback, busy and crop flags, last results, optional file logging) lives in
 * fields that resetState clears. startCropActivity opens the crop screen only once manual crop is
 * enabled and earlier results exist.
 */
package com.ralnevio.documentreader.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import callbacks.CropCallback;
import callback.ProcessCallback;

import com.ralnevio.common.CommonActivityBase;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.internal.utils.ImageUtils;

import app.ui.ScannerGuard;

import app.docresult.parse.CoreResultParser;
import regula.scan.settings.ProcessingOptions;
import results.DocumentResult;
import reader.params.CameraParams;
import reader.params.ScanJsonBuilder;

import logging.CrashHandler;
import logging.LogFormatter;
import logging.Logger2;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.logging.FileHandler;
import java.util.logging.LogManager;
import java.util.logging.Logger;

abstract class ProcessingActivity extends CommonActivityBase implements ReaderSession {

    public ProcessingActivity() {
        resultStore = new CoreRecognizer();
        transceiver = new UniversalDataTransceiver();
    }

    View.OnClickListener clickListener;

    UniversalDataTransceiver transceiver;

    final RfidSessionData rfidSession = new RfidSessionData();

    JSONObject rfidConfig;


    UUID sessionId;

    /**
     * Set by beginProcessing and cleared by resetState; startCropActivity passes it to
     * ScannerGuard.canStart.
     */
    protected boolean isProcessing;

    protected boolean isCropping;

    private File logFile;

    CropCallback currentCallback;

    WeakReference<ProcessCallback> processCallbackRef;

    /**
     * Set after each legacy batch run; reportError and finishWithError report it, and
     * startCropActivity refuses to run while it is null.
     */
    DocumentResult lastResults;

    CheckState resultSink;

    FlagHolder cropListener;

    public String resultName;

    protected final CoreRecognizer resultStore;

    private FileHandler logHandler;

    protected void reportError(int stage, DocumentReaderException error) {
        reportErrorWithResults(stage, lastResults, error);
    }

    protected void reportErrorWithResults(int stage, DocumentResult results, DocumentReaderException error) {
        notifyCallback(currentCallback, stage, results, error);
    }

    protected void notifyCallback(CropCallback callback, int stage, DocumentResult results, DocumentReaderException error) {
        // For stages 3 and 6 the state is cleared before the callback runs, so a callback that
        // starts new work sees isProcessing false and no current callback.
        if (stage == 3 || stage == 6)
            resetState();

        if (callback != null)
            callback.onCompleted(stage, results, error);
    }

    protected void finishWithError(final Activity activity, int stage, DocumentReaderException error) {
        finishWithErrorAndResults(activity, stage, lastResults, error);
    }

    protected void finishWithErrorAndResults(final Activity activity, int stage, DocumentResult results, DocumentReaderException error) {
        // Read before resetState, which nulls currentCallback; without this copy the callback
        // would never hear of the error.
        CropCallback callback = currentCallback;
        resetState();

        notifyCallback(callback, stage, results, error);
        activity.finish();
    }

    /** Marks the session as started, so a crop can't start over it. */
    protected void beginProcessing() {
        isProcessing = true;
    }

    /**
     * Reports stage 4 with an error and returns false while the recognizer is running; otherwise
     * marks the session busy and returns true. callback must be non-null.
     */
    protected boolean checkNotBusy(CropCallback callback) {
        if (this.resultStore.isRunning()) {
            callback.onCompleted(4, null, new DocumentReaderException("Recognition already in process"));
            return false;
        }

        beginProcessing();
        return true;
    }

    /**
     * Processes a single bitmap.
     *
     * @param bitmap   image to process
     * @param imageIn  image params
     * @param callback call processing callback
     */
    protected void processBitmap(Bitmap bitmap, CameraParams imageIn, CropCallback callback) {
        if (!ScannerGuard.validateInputs(callback, ReaderConfigHelper.isLegacyMode(), bitmap, imageIn))
            return;

        // Of the entry points in this class, only this one refuses to start while a recognition is
        // running.
        if (!checkNotBusy(callback)) return;

        // In legacy mode the bitmap goes through the batch path as a one-element array; otherwise
        // the recognizer handles it with code 12104.
        if (ReaderConfigHelper.isLegacyMode())
            processBitmapsBatch(new Bitmap[]{bitmap}, imageIn, callback);
        else
            resultStore.startBitmapRecognition(12104, bitmap, imageIn, callback);
    }

    /**
     * Processes multiple image datas.
     *
     * @param imageDatas image datas
     * @param cameraParams  image params
     * @param callback call processing callback
     */
    protected void processImageDatas(CoreImageData[] imageDatas, CameraParams cameraParams, CropCallback callback) {
        if (!ScannerGuard.checkInputs(callback, imageDatas, cameraParams))
            return;

        resultStore.startImageDataRecognition(12104, imageDatas, cameraParams, callback);
    }

    protected boolean processBitmapSingle(Bitmap bitmap, CameraParams imageIn, CropCallback callback) {
        if (!ScannerGuard.checkInputs(callback, bitmap, imageIn))
            return false;

        return resultStore.startBitmapRecognition(12101, bitmap, imageIn, callback);
    }

    public void processBytes(byte[] bytes, CameraParams cameraParams, CropCallback callback) {
        if (!ScannerGuard.checkInputs(callback, bytes, cameraParams))
            return;

        resultStore.startFrameRecognition(bytes, cameraParams, callback);
    }

    /**
     * Differs from processImageDatas only in passing 12101 instead of 12104.
     */
    protected void processImageDatasAlt(CoreImageData[] imageDatas, CameraParams cameraParams, CropCallback callback) {
        if (!ScannerGuard.checkInputs(callback, imageDatas, cameraParams))
            return;

        resultStore.startImageDataRecognition(12101, imageDatas, cameraParams, callback);
    }

    protected void setCallback(CropCallback callback) {
        currentCallback = callback;
    }

    /**
     * Session options are fetched on the calling thread, before the hand-off, and passed to the
     * worker.
     */
    protected void processBitmapsBatch(final Bitmap[] bitmaps, final CameraParams imageIn, CropCallback callback) {
        ReaderConfigHelper.traceCall();
        final ProcessingOptions processParams = getSessionParams();

        // Each call builds a new single-thread executor whose one thread encodes and processes the
        // whole batch.
        Executors.newSingleThreadExecutor().execute(() ->
            processBitmapsAsync(bitmaps, imageIn, callback, processParams)
        );

        // Stage 7 is reported at once; when called on the main thread it precedes the final
        // result, which is posted to the main looper.
        callback.onCompleted(7, null, null);
    }

    private void processBitmapsAsync(Bitmap[] bitmaps, CameraParams imageIn,
                                     CropCallback callback, ProcessingOptions processParams) {
        final String[] resultBase64Array = new String[bitmaps.length];
        for (int i = 0; i < bitmaps.length; i++) {
            Bitmap bitmap = bitmaps[i];
            ReaderConfigHelper.traceCall();
            resultBase64Array[i] = ImageUtils.bitmapToBase64Png(bitmap, null);
        }

        ReaderConfigHelper.traceCall();

        String result;
        try {
            // Any exception from the core call leaves result null, and that null is still handed
            // to the parser.
            result = CoreWrapper.getInstance().process(12101,
                    ScanJsonBuilder.buildJsonForImages(imageIn, processParams, DocumentReader.getInstance().getResultStorage(), null, resultBase64Array), (byte[]) null);
        } catch (Exception e) {
            Logger2.error(e);
            result = null;
        }
        Map<String, Object> parsed = CoreResultParser.parseCoreResults(result);
        // The parsed map must hold an action entry, since unboxing a null Integer throws.
        int action = (Integer) parsed.get("action");
        DocumentResult results = (DocumentResult) parsed.get("docReaderResults");
        DocumentReaderException error = (DocumentReaderException) parsed.get("error");
        lastResults = results;
        // The final callback runs on the main thread, whatever thread processBitmapsBatch was
        // called from.
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(action, results, error));
    }

    protected void onSavedState(int aStage, Bundle bundle) {
    }

    protected void setupLogging() {
        if (getSessionParams().loggingEnabled != null
                && getSessionParams().loggingEnabled) {

            if (logFile == null)
                logFile = new File(getSessionParams().sessionLogFolder, "android_log.txt");

            try {
                // The crash handler is installed before the file is opened, so it stays in place
                // even if opening the file throws.
                Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
                Logger javaLogger = LogManager.getLogManager().getLogger("");
                // The root logger gets one file with a limit of 15 * 1024 * 1024 = 15,728,640
                // bytes, opened in append mode so earlier entries are kept.
                logHandler = new FileHandler(logFile.getAbsolutePath(), 15 * 1024 * 1024, 1, true);
                logHandler.setFormatter(new LogFormatter());
                javaLogger.addHandler(logHandler);
                Logger2.setLogger(javaLogger);
                // Console output is switched off only once the file logger is attached; an
                // IOException above skips this.
                Logger2.consoleEnabled = false;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    void startCropActivity(Context context, CropCallback callback) {
        if (!ScannerGuard.canStart(context, callback, isProcessing))
            return;

        // Boolean.TRUE.equals treats a null manualCrop as off.
        if (!Boolean.TRUE.equals(getSessionParams().manualCrop)) {
            callback.onCompleted(4, null,
                    new DocumentReaderException(1, "ManualCrop setting is not turn on in the processParams"));
            return;
        }
        if (lastResults == null) {
            callback.onCompleted(4, null,
                    new DocumentReaderException(1, "Latest document reader results are empty"));
            return;
        }
        try {
            setCallback(callback);
            setupLogging();
            // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity, such
            // as an application context.
            context.startActivity(new Intent(context, CropImageActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            Logger2.logException(e);
            callback.onCompleted(4, null,
                    new DocumentReaderException(e));
            resetState();
        }
    }


    /**
     * Keeps lastResults, so a crop can still start after a reset.
     */
    void resetState() {
        currentCallback = null;
        clickListener = null;
        releaseTransceiver();
        isProcessing = false;
        isCropping = false;
        // File logging is torn down only if setupLogging created a handler; Logger2 is detached
        // before the file is closed.
        if (logHandler != null) {
            Logger2.setLogger(null);
            logHandler.close();
            logFile = null;
        }
        installExceptionHandler();
    }

    protected void onReset() {
    }

    /**
     * Acts only when the current default handler is a CrashHandler that reports a previous
     * handler; otherwise the default is left as it is.
     */
    private void installExceptionHandler() {
        Thread.UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (currentHandler instanceof CrashHandler) {
            if (((CrashHandler) currentHandler).getPreviousHandler() != null) {
                Thread.setDefaultUncaughtExceptionHandler(((CrashHandler) currentHandler).getPreviousHandler());
            }
        }
    }

    protected void releaseTransceiver() {
        if (this.transceiver != null) {
            this.transceiver.releaseTag();
        }

        // onReset runs after the tag is released, and also when no transceiver exists, giving
        // subclasses a hook at each reset.
        onReset();
    }

}
