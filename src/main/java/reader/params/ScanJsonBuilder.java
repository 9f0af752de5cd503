/*
 * Builds the request JSON for processing from optional camera parameters, a list of images, the
 * processing options, optional face metadata and a result tag. Images come either as Base64
 * strings or as image input data, and each one is wrapped as an ImageData object inside List.
 * buildJson writes camera values into the caller's processingOptions before serialising them. It
 * restores doFlipYAxis before returning but leaves uvTorchPresent with its new value.
 */
package reader.params;

import android.util.Base64;

import com.ralnevio.documentreader.api.DocumentReader;
import com.ralnevio.documentreader.api.internal.utils.ImageUtils;
import com.ralnevio.documentreader.api.internal.utils.JsonPutHelper;
import com.ralnevio.documentreader.api.params.ImageInputData;

import logging.Logger2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import regula.scan.settings.CameraSettings;
import regula.scan.settings.ProcessingOptions;
import regula.scan.settings.ReaderOptions;

public class ScanJsonBuilder {

    public static String buildJsonForImage(CameraParams cameraParams, ProcessingOptions processingOptions, ReaderOptions readerOptions, String imageBase64) {
        // A null image becomes a null array, so no List key is written, and cameraSettings is
        // passed as null.
        return buildJsonForImages(cameraParams, processingOptions, readerOptions, null, imageBase64 != null ? new String[]{imageBase64} : null);
    }

    public static String buildJsonForImages(CameraParams cameraParams, ProcessingOptions processingOptions, ReaderOptions readerOptions, CameraSettings cameraSettings, String[] imagesBase64) {
        return buildJson(cameraParams, processingOptions, readerOptions, cameraSettings, imagesBase64, null);
    }

    private static String buildJson(CameraParams cameraParams, ProcessingOptions processingOptions, ReaderOptions readerOptions, CameraSettings cameraSettings, String[] imagesBase64, ImageInputData[] images) {
        JSONObject jsonObject = new JSONObject();
        // The value is saved here so that the keepBitmap override below applies only while
        // processParam is serialised, and it is put back just before returning.
        var flipY = processingOptions.doFlipYAxis;
        if (cameraParams != null) {
            JsonPutHelper.putString(jsonObject, "imageInputParam", cameraParams.toJson() );
            JsonPutHelper.putString(jsonObject, "cameraType", cameraParams.cameraType );
            processingOptions.uvTorchPresent = cameraParams.isFlashOn;
            processingOptions.doFlipYAxis = cameraParams.keepBitmap;
        }
        // Base64 strings take precedence, and the image input array is read only when no strings
        // are given.
        if (imagesBase64 != null && imagesBase64.length > 0) {
            JSONArray imageDataList = new JSONArray();
            for (String image : imagesBase64) {
                JSONObject imageData = new JSONObject();
                JSONObject imageObject = new JSONObject();
                JsonPutHelper.putString(imageObject, "image", image);
                JsonPutHelper.putObject(imageData, "ImageData", imageObject);
                imageDataList.put(imageData);
            }
            JsonPutHelper.putObject(jsonObject, "List", imageDataList);
        } else if (images != null && images.length > 0) {
            JSONArray imageDataList = new JSONArray();
            for (ImageInputData image : images) {
                try {
                    // Null entries are skipped, and an entry that throws is logged and left out,
                    // so the list can be shorter than the input.
                    if (image == null) continue;
                    var imageData = new JSONObject();
                    var imageObject = new JSONObject();
                    // A bitmap is preferred and sent as PNG Base64 with its own size, while raw
                    // bytes use the size stored on the input data. An entry with neither still
                    // carries page_idx, light and type but has no image.
                    if (image.getBitmap() != null) {
                        JsonPutHelper.putString(imageObject, "image", ImageUtils.bitmapToBase64Png(image.getBitmap(), cameraSettings));
                        imageObject.put("height", image.getBitmap().getHeight());
                        imageObject.put("width", image.getBitmap().getWidth());
                    } else if (image.getImgBytes() != null) {
                        JsonPutHelper.putString(imageObject, "image", Base64.encodeToString(image.getImgBytes(), Base64.NO_WRAP));
                        imageObject.put("height", image.getHeight());
                        imageObject.put("width", image.getWidth());
                    }
                    imageObject.put("page_idx", image.getPageIndex());
                    imageObject.put("light", image.getLight());
                    imageObject.put("type", image.getType());
                    JsonPutHelper.putObject(imageData, "ImageData", imageObject);
                    imageDataList.put(imageData);
                } catch (Exception e) {
                    Logger2.logException(e);
                }
            }
            JsonPutHelper.putObject(jsonObject, "List", imageDataList);
        }
        // dbAutoUpdate is written as the string true rather than a boolean, and only when RFID is
        // enabled.
        if (readerOptions.isRfidEnabled()) {
            JsonPutHelper.putString(jsonObject, "dbAutoUpdate", String.valueOf(true));
        }
        // Serialised while doFlipYAxis still holds the camera override, which is why the restore
        // comes after this step.
        JsonPutHelper.putString(jsonObject, "processParam", processingOptions.toJsonString());
        var docFields = processingOptions.docFields;
        // Each doc field's JSON is added to faceMetadata, and if adding the array fails the error
        // is logged and the key is left out.
        if (docFields != null && docFields.length > 0) {
            var facesData = new JSONArray();
            for (var docField : docFields) {
                facesData.put(docField.toJson());
            }
            try {
                jsonObject.put("faceMetadata", facesData);
            } catch (JSONException e) {
                Logger2.logError(e);
            }
        }
        JsonPutHelper.putObject(jsonObject, "tag", DocumentReader.getInstance().resultName);
        processingOptions.doFlipYAxis = flipY;
        return jsonObject.toString();
    }
}
