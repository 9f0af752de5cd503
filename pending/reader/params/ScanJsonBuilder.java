package reader.params;

import android.util.Base64;

import com.ralnevio.documentreader.api.internal.utils.b_2;
import com.ralnevio.documentreader.api.internal.utils.d_2;
import com.ralnevio.documentreader.api.params.ImageInputData;
import com.ralnevio.documentreader.api.v0_2;

import logging.Logger2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import regula.scan.settings.CameraSettings;
import regula.scan.settings.ProcessingOptions;
import regula.scan.settings.ReaderOptions;

public class ScanJsonBuilder {

    /**
     * A null image yields a null array, so the request carries no image list rather than a
     * one-element list holding null.
     */
    public static String buildJsonForImage(CameraParams cameraParams, ProcessingOptions processingOptions, ReaderOptions readerOptions, String imageBase64) {
        return buildJsonForImages(cameraParams, processingOptions, readerOptions, null, imageBase64 != null ? new String[]{imageBase64} : null);
    }

    public static String buildJsonForImages(CameraParams cameraParams, ProcessingOptions processingOptions, ReaderOptions readerOptions, CameraSettings cameraSettings, String[] imagesBase64) {
        return buildJson(cameraParams, processingOptions, readerOptions, cameraSettings, imagesBase64, null);
    }

    /**
     * Only one image source is used: base64 strings take precedence, and the images array is read
     * only when the strings are null or empty.
     */
    private static String buildJson(CameraParams cameraParams, ProcessingOptions processingOptions, ReaderOptions readerOptions, CameraSettings cameraSettings, String[] imagesBase64, ImageInputData[] images) {
        JSONObject jsonObject = new JSONObject();
        // Saves the caller's keepBitmap, because the camera block below overwrites it on the
        // shared options object; it is restored before returning.
        var flipY = processingOptions.keepBitmap;
        if (cameraParams != null) {
            d_2.c(jsonObject, "imageInputParam", cameraParams.toJson() );
            d_2.c(jsonObject, "cameraType", cameraParams.cameraType );
            // This mutates the caller's options; uvTorchPresent is not restored afterwards and
            // keeps the camera's flash state.
            processingOptions.uvTorchPresent = cameraParams.isFlashOn;
            processingOptions.keepBitmap = cameraParams.keepBitmap;
        }
        if (imagesBase64 != null && imagesBase64.length > 0) {
            JSONArray imageDataList = new JSONArray();
            for (String image : imagesBase64) {
                JSONObject imageData = new JSONObject();
                JSONObject imageObject = new JSONObject();
                d_2.c(imageObject, "image", image);
                d_2.e(imageData, "ImageData", imageObject);
                imageDataList.put(imageData);
            }
            d_2.e(jsonObject, "List", imageDataList);
        } else if (images != null && images.length > 0) {
            JSONArray imageDataList = new JSONArray();
            for (ImageInputData image : images) {
                try {
                    // A failure on one image is logged and that image is skipped, so the list can
                    // be shorter than the input or even empty.
                    if (image == null) continue;
                    var imageData = new JSONObject();
                    var imageObject = new JSONObject();
                    if (image.getBitmap() != null) {
                        d_2.c(imageObject, "image", b_2.e(image.getBitmap(), cameraSettings));
                        imageObject.put("height", image.getBitmap().getHeight());
                        imageObject.put("width", image.getBitmap().getWidth());
                    } else if (image.getImgBytes() != null) {
                        d_2.c(imageObject, "image", Base64.encodeToString(image.getImgBytes(), Base64.NO_WRAP));
                        imageObject.put("height", image.getHeight());
                        imageObject.put("width", image.getWidth());
                    }
                    // These fields are written even when neither bitmap nor bytes are present,
                    // giving an entry with no image data.
                    imageObject.put("page_idx", image.getPageIndex());
                    imageObject.put("light", image.getLight());
                    imageObject.put("type", image.getType());
                    d_2.e(imageData, "ImageData", imageObject);
                    imageDataList.put(imageData);
                } catch (Exception e) {
                    Logger2.logException(e);
                }
            }
            d_2.e(jsonObject, "List", imageDataList);
        }
        if (readerOptions.isRfidEnabled()) {
            d_2.c(jsonObject, "dbAutoUpdate", String.valueOf(true));
        }
        // processParam is serialised after keepBitmap may have been replaced by the camera value,
        // so it reflects the camera setting.
        d_2.c(jsonObject, "processParam", processingOptions.toJsonString());
        var docFields = processingOptions.docFields;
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
        d_2.e(jsonObject, "tag", v0_2.A().w);
        // Restores keepBitmap so the caller's options keep their own value after serialisation.
        processingOptions.keepBitmap = flipY;
        return jsonObject.toString();
    }
}
