/*
 * Runs document recognition on a background executor and reports the outcome to a CropCallback on
 * the main executor. Each start method refuses to begin when isReady() is true; otherwise it hands
 * a StringSupplier to startProcessing, which runs finishProcessing in the background. The supplier
 * turns a bitmap, an image set or a camera frame into a Core call, and finishProcessing parses
 * Core's string, stores the results in DocumentReader's lastResults and posts the notification.
 * The processing flag is set for the length of each Core call, and sendSessionParams and
 * fetchSessionLogFolder call Core synchronously on the caller's thread.
 */
package com.ralnevio.documentreader.api;

import android.graphics.Bitmap;

import callbacks.CropCallback;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.internal.utils.ImageUtils;
import com.ralnevio.documentreader.api.internal.utils.JsonPutHelper;
import logging.Logger2;
import reader.params.CameraParams;
import reader.params.ScanJsonBuilder;
import app.docresult.parse.CoreResultParser;
import results.DocumentResult;
import regula.scan.settings.ProcessingOptions;

import java.nio.ByteBuffer;
import java.util.Map;

import org.json.JSONObject;

class CoreRecognizer extends ExecutorHolder {

    /** Returned by a task that has already notified the callback itself; compared by identity. */
    private static final String ALREADY_NOTIFIED = new String("");

    /** Runs the task, parses the Core results and notifies the callback on the main executor. */
    private void finishProcessing(StringSupplier productionTask, CropCallback callback) {
        long startTime = System.currentTimeMillis();
        // Runs on the background executor; a task that already posted an error returns the
        // sentinel instead of Core output.
        String data = productionTask.produce();
        if (data == ALREADY_NOTIFIED) {
            return;
        }

        Logger2.log("Processing finished in: " + (System.currentTimeMillis() - startTime) + " ms");
        Logger2.log("Start parsing results started");
        startTime = System.currentTimeMillis();
        // data is null when the Core call threw, since the call methods catch and return null.
        final Map<String, Object> result = CoreResultParser.parseCoreResults(data);
        Logger2.log("Finish parsing results in: " + (System.currentTimeMillis() - startTime) + " ms");
        // The parsed map must hold an Integer under "action"; a missing key would throw while
        // unboxing.
        final int action = (Integer) result.get("action");
        final DocumentReaderException e = result.containsKey("error") ? (DocumentReaderException) result.get("error") : null;
        final DocumentResult results = result.containsKey("docReaderResults") ? (DocumentResult) result.get("docReaderResults") : null;
        // Set before the callback is posted, so lastResults is already updated, even to null, when
        // the callback runs.
        DocumentReader.getInstance().lastResults = results;
        getMainExecutor().execute(() -> notifyCompletion(action, callback, results, e));

        Logger2.log("Processing completed");
    }

    /** Notifies caller when producing is finished. */
    private static void notifyCompletion(int action, CropCallback callback, DocumentResult results, DocumentReaderException e) {
        Logger2.log("Notify document reader completion with action: " + action);
        callback.onCompleted(action, results, e);
    }

    /** Notifies caller when low-memory exception occurred while producing is running. */
    private static void notifyError(CropCallback callback, DocumentReaderException e) {
        // Reports action 4 with no results, the same action notifyException uses.
        callback.onCompleted(4, null, e);
    }

    /** Notifies caller when other type of exception occurred while producing is running. */
    private static void notifyException(CropCallback callback, Exception e) {
        callback.onCompleted(4, null, new DocumentReaderException(e));
    }

    /** Decode bitmap to byte array and pass to Core. */
    private String recognizeBitmap(Bitmap bitmap, CropCallback callback, CameraParams cameraParams, int command) {
        byte[] data = null;
        try {
            // An OutOfMemoryError is caught on its own so it can be wrapped as
            // DocumentReaderException(0) with the error kept as its cause.
            data = ImageUtils.bitmapToBytes(bitmap);
        } catch (OutOfMemoryError error) {
            Logger2.log(error.getMessage());
            DocumentReaderException ex = new DocumentReaderException(0);
            ex.initCause(error);
            getMainExecutor().execute(() -> notifyError(callback, ex));
            // The sentinel makes finishProcessing stop without parsing, since the callback has
            // already been posted.
            return ALREADY_NOTIFIED;
        } catch (Exception e) {
            Logger2.error(e);
            getMainExecutor().execute(() -> notifyException(callback, e));
            return ALREADY_NOTIFIED;
        }
        return processCore(data, cameraParams, command);
    }

    /** Passes image data to Core. */
    private String recognizeImageData(CoreImageData[] images, CameraParams cameraParams, int command) {
        return callCoreWithImages(images, cameraParams, command);
    }

    /** Passes byte array from camera frame to Core. */
    private String recognizeFrame(byte[] frameData, CameraParams cameraParams) {
        // Camera frames always go to Core with command 12101.
        return processCore(frameData, cameraParams, 12101);
    }

    /** Calls Core to process the image. */
    private String callCore(int command, byte[] image, String inputParams) {
        Logger2.log("Process: Passing to CORE");
        // processing is set for the time of the call and cleared however the call ends.
        processing = true;
        long startTime = System.currentTimeMillis();

        Logger2.log("InputParams: " + inputParams);
        try {
            // Any exception becomes a null result, which finishProcessing still hands to the
            // parser.
            return CoreWrapper.getInstance().process(command, inputParams, image);
        } catch (Exception e) {
            Logger2.error(e);
            return null;
        } finally {
            Logger2.log(String.format("Process: Received from CORE in %1$d ms", System.currentTimeMillis() - startTime));
            processing = false;
        }
    }

    /** Calls Core with image parameter. */
    private String processCore(byte[] image, CameraParams cameraParams, int command) {
        String result;
        Logger2.log("Process: Passing to CORE");
        long startTime = System.currentTimeMillis();

        // Rebuilt on each call from the session parameters and result storage, so changes made
        // between calls take effect.
        String inputParams = ScanJsonBuilder.buildJsonForImage(cameraParams, DocumentReader.getInstance().getSessionParams(), DocumentReader.getInstance().getResultStorage(), null);

        Logger2.log("InputParams: " + inputParams);
        // callCore sets the processing flag and logs its own timing, so the time logged below also
        // covers building the JSON.
        result = callCore(command, image, inputParams);

        Logger2.log(String.format("Process: Received from CORE in %1$d ms", System.currentTimeMillis() - startTime));

        return result;
    }

    /** Calls Core with a set of images. */
    private String callCoreWithImages(CoreImageData[] coreImageData, CameraParams cameraParams, int command) {
        Logger2.log("Process: Passing to CORE");
        processing = true;
        long startTime = System.currentTimeMillis();

        String inputParams = ScanJsonBuilder.buildJsonForImage(cameraParams, DocumentReader.getInstance().getSessionParams(), DocumentReader.getInstance().getResultStorage(), null);
        Logger2.log("InputParams: " + inputParams);

        // Pad image data to a multiple of 4 bytes
        for (CoreImageData image : coreImageData) {
            // Entries with null bytes are passed on unchanged.
            if (image.imgBytes != null
                    && image.imgBytes.length % 4 != 0) {
                Logger2.log("ImageData length is not a multiple of 4");
                // Rounds up to the next multiple of 4 with zero bytes, e.g. 10 bytes become 12.
                // The caller's CoreImageData objects are changed in place.
                ByteBuffer buffer = ByteBuffer.wrap(new byte[image.imgBytes.length + (4 - image.imgBytes.length % 4)]);
                buffer.put(image.imgBytes);
                image.imgBytes = buffer.array();
            }
        }

        try {
            return CoreWrapper.getInstance().process(command, inputParams, coreImageData);
        } catch (Exception e) {
            Logger2.error(e);
            return null;
        } finally {
            Logger2.log(String.format("Process: Received from CORE in %1$d ms", System.currentTimeMillis() - startTime));
            processing = false;
        }
    }

    /** Starts recognition with bitmap. */
    boolean startBitmapRecognition(int command, Bitmap bitmap, CameraParams cameraParams, CropCallback callback) {
        // When isReady() is true the start is refused; only this variant tells the caller, by
        // returning false, while the other start methods return silently.
        if (isReady()) {
            Logger2.log("Already in process");
            return false;
        }
        Logger2.log("Recognize bitmap: command=" + command);
        startProcessing(callback, () -> recognizeBitmap(bitmap, callback, cameraParams, command));
        return true;
    }

    /** Starts recognition with image data. */
    void startImageDataRecognition(int command, CoreImageData[] images, CameraParams cameraParams, CropCallback callback) {
        if (isReady()) {
            Logger2.log("Already in process");
            return;
        }
        Logger2.log("Recognize core image data: command" + command + " core image size:" + images.length);
        startProcessing(callback, () -> recognizeImageData(images, cameraParams, command));
    }

    /** Starts camera frame recognition. */
    void startFrameRecognition(byte[] frameData, CameraParams cameraParams, CropCallback callback) {
        if (isReady()) {
            Logger2.log("Already in process");
            return;
        }
        Logger2.log("Recognize frame");
        startProcessing(callback, () -> recognizeFrame(frameData, cameraParams));
    }

    /** Sends the session parameters to Core. */
    void sendSessionParams(ProcessingOptions sessionParams) {
        JSONObject processParamKey = new JSONObject();
        // Core receives the session parameters as a JSON string under the "processParam" key.
        JsonPutHelper.putString(processParamKey, "processParam", sessionParams.toJsonString());
        // Runs on the caller's thread and, unlike fetchSessionLogFolder, does not check isReady()
        // first.
        callCore(12106, null, processParamKey.toString());
    }

    /** Pulls the session log folder from Core. */
    void fetchSessionLogFolder(ProcessingOptions sessionParams) {
        if (isReady()) {
            Logger2.log("Already in process");
            return;
        }
        JSONObject processParamKey = new JSONObject();
        JsonPutHelper.putString(processParamKey, "processParam", sessionParams.toJsonString());

        // Synchronous. A null or empty reply, or one that fails to parse, leaves sessionLogFolder
        // as it was; a reply without the key sets it to an empty string through optString.
        String result = callCore(12105, null, processParamKey.toString());
        if (result != null && !result.isEmpty()) {
            try {
                JSONObject json = new JSONObject(result);
                sessionParams.sessionLogFolder = json.optString("sessionLogFolder");
            } catch (Exception e) {
                Logger2.error(e);
            }
        }
    }

    /**
     * Produces Core's raw output, or the ALREADY_NOTIFIED sentinel when the task has already
     * notified the callback.
     */
    private interface StringSupplier {
        String produce();
    }

    /** Runs the task on the background executor. */
    private void startProcessing(CropCallback callback, StringSupplier productionTask) {
        Logger2.log("Processing started");
        // No busy check here; the start methods do that before calling.
        getBackgroundExecutor().execute(() -> finishProcessing(productionTask, callback));
    }

}
