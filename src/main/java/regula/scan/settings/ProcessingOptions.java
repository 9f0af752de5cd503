package regula.scan.settings;

import com.ralnevio.documentreader.api.DocumentReader;
import com.ralnevio.documentreader.api.internal.utils.JsonPutHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import results.DocumentPosition;

import logging.Logger2;

import scenario.ImageSizer;
import scenario.ScenarioRegistry;

import reader.params.FaceMetadata;

/**
 * Processing parameters serialized to JSON. Boxed fields left null reach the JSON helper unset.
 */
public class ProcessingOptions {
    /**
     * Defaults to empty. getScenario also maps null to empty.
     */
    public String scenario = "";
    
    public Boolean uvTorchPresent, debugSaveImages, debugSaveLogs;
    public Boolean loggingEnabled;
    public String dateFormat;
    public Boolean depersonalizeLog;
    public Integer measureSystem;
    public Boolean debugSaveCroppedImages;
    public String sessionLogFolder;
    public int[] documentIdList;
    public Boolean doublePageSpread;
    public Boolean disableFocusingCheck;
    public String captureButtonScenario;
    public Boolean returnUncroppedImage;
    public Boolean debugSaveRfidSession;
    public Integer barcodeParserType;
    public Boolean manualCrop;
    /**
     * Y-axis flipping defaults to true, unlike the other flags, which stay null.
     */
    public Boolean doFlipYAxis = true;
    public String[] doBarcodes;
    public Integer minDpi;
    public Integer perspectiveAngle;
    public Boolean splitNames;
    public Double timeout, timeoutFromFirstDetect, timeoutFromFirstDocType;
    public DocumentPosition docPosition;
    public int[] resultTypeOutput;
    public Boolean generateDoublePageSpreadImage, returnPackageForReprocess;
    public Integer imageDpiOutMax;
    public Integer imageOutputMaxHeight;
    public Integer imageOutputMaxWidth;
    public Boolean alreadyCropped;
    public int[] fieldTypesFilter;
    public Integer forceDocId;
    public Boolean matchTextFieldMask;
    public Boolean fastDocDetect, updateOcrValidityByGlare;
    public Boolean multipageProcessing;
    public Integer forceDocFormat;
    public Boolean multiDocOnImage;
    public Boolean respectImageQuality;
    public Double documentAreaMin;
    public ImageQualityChecks imageQa;
    public Boolean noGraphics;
    public Integer shiftExpiryDate, minimalHolderAge;
    public FaceMetadata[] docFields;
    public String[] mrzFormatsFilter;
    public Boolean integralImage, checkHologram, checkRequiredTextFields;
    public Boolean forceReadMrzBeforeLocate;
    public Boolean parseBarcodes;
    public Boolean disablePerforationOcr;
    public int[] documentGroupFilter;
    public Boolean returnCroppedBarcode;
    public Integer processAuth;
    public Integer convertCase;
    public JSONObject customParams;

    /**
     * Constructing an instance turns off Logger2 globally, for all callers and not just this
     * object.
     */
    public ProcessingOptions() {
        Logger2.enabled = false;
        dateFormat = buildDateFormat();
        measureSystem = defaultMeasureSystem();
        imageQa = new ImageQualityChecks();
    }

    /**
     * Upper-cases the default locale's short date pattern. For example, a pattern of M/d/yy
     * becomes M/D/YY.
     */
    private String buildDateFormat() {
        SimpleDateFormat dateFormat =
                (SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());

        return dateFormat
                .toLocalizedPattern()
                .toUpperCase();
    }

    /**
     * Picks the measure system from the default locale's country code.
     */
    private int defaultMeasureSystem() {
        String country = Locale.getDefault().getCountry();

        // measure system 1 for US, Liberia and Myanmar, 0 everywhere else
        if ("US".equals(country) ||
                "LR".equals(country) ||
                "MM".equals(country)) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Builds the JSON string. It differs from toJsonObject in that timeouts are sent as whole
     * milliseconds and captureButtonScenario is dropped.
     */
    public String toJsonString() {
        JSONObject optionsJson = toJsonObject();
        if (optionsJson.has("captureButtonScenario")) {
            optionsJson.remove("captureButtonScenario");
        }
        if (timeout != null && timeout >= 0) {
            try {
                // Converts seconds to milliseconds and drops the fraction. For example, 2.5
                // becomes 2500, and 0.0009 becomes 0.
                optionsJson.put("timeout", ((int) (timeout * 1000.0)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            if (timeoutFromFirstDetect != null && timeoutFromFirstDetect >= 0) {
                optionsJson.put("timeoutFromFirstDetect", ((int) (timeoutFromFirstDetect * 1000.0)));
            }

            if (timeoutFromFirstDocType != null && timeoutFromFirstDocType >= 0) {
                optionsJson.put("timeoutFromFirstDocType", ((int) (timeoutFromFirstDocType * 1000.0)));
            }
        } catch (JSONException e) {
            Logger2.error(e);
        }

        // Drops the caller's manualCrop value. It is added back only when needsManualCrop allows
        // it and no docPosition is set.
        optionsJson.remove("manualCrop");

        if (docPosition == null && needsManualCrop()) {
            JsonPutHelper.putBoolean(optionsJson, "manualCrop", true);
        }

        // When the result storage has manual crop enabled, this forces multipageProcessing on,
        // even if it was explicitly false.
        if ((multipageProcessing == null || !multipageProcessing) &&
                DocumentReader.getInstance().getResultStorage().isManualCropEnabled()) {
            JsonPutHelper.putBoolean(optionsJson, "multipageProcessing", true);
        }

        return optionsJson.toString();
    }

    /**
     * Adds debug-only keys on top of toJsonString. If parsing fails, it returns an empty string.
     */
    public String toDebugString() {
        String optionsJsonStr = toJsonString();
        try {
            JSONObject optionsJson = new JSONObject(optionsJsonStr);
            JsonPutHelper.putObject(optionsJson, "debugSaveRFIDSession", debugSaveRfidSession);
            JsonPutHelper.putObject(optionsJson, "doLex", Boolean.TRUE);
            optionsJsonStr = optionsJson.toString();
        } catch (JSONException e) {
            Logger2.error(e);
            optionsJsonStr = "";
        }
        return optionsJsonStr;
    }

    public String getScenario() {
        return scenario == null ? "" : scenario;
    }

    /**
     * True only when the current scenario supports manual crop, manualCrop is true, and
     * doublePageSpread is not true.
     */
    public boolean needsManualCrop() {
        ImageSizer param = ScenarioRegistry.current();
        return param != null && param.manualCropSupported && manualCrop != null && manualCrop && (doublePageSpread == null || !doublePageSpread);
    }

    public void setScenario(String scenario) {
        this.scenario = scenario;
    }

    public JSONObject toJsonObject() {
        JSONObject json = new JSONObject();

        JsonPutHelper.putObject(json, "scenario", scenario);
        JsonPutHelper.putObject(json, "uvTorchPresent", uvTorchPresent);
        JsonPutHelper.putObject(json, "log", loggingEnabled);
        JsonPutHelper.putObject(json, "debugSaveImages", debugSaveImages);
        JsonPutHelper.putObject(json, "debugSaveLogs", debugSaveLogs);
        JsonPutHelper.putObject(json, "dateFormat", dateFormat);
        JsonPutHelper.putObject(json, "debugSaveCroppedImages", debugSaveCroppedImages);
        JsonPutHelper.putObject(json, "sessionLogFolder", sessionLogFolder);
        JsonPutHelper.putIntArray(json, "documentIdList", documentIdList);
        JsonPutHelper.putArray(json, "doBarcodes", doBarcodes);
        JsonPutHelper.putIntArray(json, "fieldTypesFilter", fieldTypesFilter);

        JsonPutHelper.putObject(json, "disableFocusingCheck", disableFocusingCheck);
        JsonPutHelper.putObject(json, "captureButtonScenario", captureButtonScenario);
        JsonPutHelper.putObject(json, "returnUncroppedImage", returnUncroppedImage);
        JsonPutHelper.putObject(json, "returnCroppedBarcode", returnCroppedBarcode);
        JsonPutHelper.putObject(json, "customParams", customParams);
        JsonPutHelper.putObject(json, "debugSaveRFIDSession", debugSaveRfidSession);
        JsonPutHelper.putObject(json, "doublePageSpread", doublePageSpread);
        JsonPutHelper.putObject(json, "barcodeParserType", barcodeParserType);
        JsonPutHelper.putObject(json, "manualCrop", manualCrop);
        JsonPutHelper.putObject(json, "multipageProcessing", multipageProcessing);
        JsonPutHelper.putObject(json, "integralImage", integralImage);

        JsonPutHelper.putObject(json, "checkHologram", checkHologram);
        JsonPutHelper.putObject(json, "checkRequiredTextFields", checkRequiredTextFields);

        JsonPutHelper.putObject(json, "depersonalizeLog", depersonalizeLog);

        // Negative values are left out, the same as null. The same rule applies to the timeouts
        // below.
        if (minDpi != null && minDpi >= 0) {
            JsonPutHelper.putObject(json, "minDPI", minDpi);
        }

        if (perspectiveAngle != null && perspectiveAngle >= 0) {
            JsonPutHelper.putObject(json, "perspectiveAngle", perspectiveAngle);
        }

        if (timeout != null && timeout >= 0) {
            // Written in seconds here. toJsonString overwrites it with milliseconds.
            JsonPutHelper.putObject(json, "timeout", timeout);
        }

        if (timeoutFromFirstDetect != null && timeoutFromFirstDetect >= 0) {
            JsonPutHelper.putObject(json, "timeoutFromFirstDetect", timeoutFromFirstDetect);
        }

        if (timeoutFromFirstDocType != null && timeoutFromFirstDocType >= 0) {
            JsonPutHelper.putObject(json, "timeoutFromFirstDocType", timeoutFromFirstDocType);
        }

        JsonPutHelper.putIntArray(json, "resultTypeOutput", resultTypeOutput);
        JsonPutHelper.putObject(json, "generateDoublePageSpreadImage", generateDoublePageSpreadImage);
        JsonPutHelper.putObject(json, "imageDpiOutMax", imageDpiOutMax);
        JsonPutHelper.putObject(json, "imageOutputMaxHeight", imageOutputMaxHeight);
        JsonPutHelper.putObject(json, "imageOutputMaxWidth", imageOutputMaxWidth);
        JsonPutHelper.putObject(json, "alreadyCropped", alreadyCropped);
        JsonPutHelper.putObject(json, "forceDocID", forceDocId);
        JsonPutHelper.putObject(json, "matchTextFieldMask", matchTextFieldMask);
        JsonPutHelper.putObject(json, "fastDocDetect", fastDocDetect);
        JsonPutHelper.putObject(json, "updateOCRValidityByGlare", updateOcrValidityByGlare);
        // Assumes imageQa is non-null. The constructor sets it, but the field is public and can be
        // reassigned to null.
        JsonPutHelper.putObject(json, "imageQa", imageQa.toJson());
        JsonPutHelper.putObject(json, "forceDocFormat", forceDocFormat);
        JsonPutHelper.putObject(json, "noGraphics", noGraphics);
        JsonPutHelper.putObject(json, "documentAreaMin", documentAreaMin);
        JsonPutHelper.putObject(json, "multiDocOnImage", multiDocOnImage);
        JsonPutHelper.putObject(json, "shiftExpiryDate", shiftExpiryDate);
        JsonPutHelper.putObject(json, "minimalHolderAge", minimalHolderAge);
        JsonPutHelper.putArray(json, "mrzFormatsFilter", mrzFormatsFilter);


        JsonPutHelper.putObject(json, "forceReadMrzBeforeLocate", forceReadMrzBeforeLocate);

        JsonPutHelper.putObject(json, "parseBarcodes", parseBarcodes);

        JsonPutHelper.putObject(json, "returnPackageForReprocess", returnPackageForReprocess);
        
        JsonPutHelper.putObject(json, "measureSystem", measureSystem);

        if (docPosition != null) {
            JsonPutHelper.putObject(json, "docPosition", docPosition.toJson());
        }

        JsonPutHelper.putObject(json, "disablePerforationOCR", disablePerforationOcr);

        JsonPutHelper.putObject(json, "respectImageQuality", respectImageQuality);

        if (documentGroupFilter != null) {
            JsonPutHelper.putIntArray(json, "documentGroupFilter", documentGroupFilter);
        }

        JsonPutHelper.putObject(json, "splitNames", splitNames);

        JsonPutHelper.putObject(json, "processAuth", processAuth);

        JsonPutHelper.putObject(json, "convertCase", convertCase);
        JsonPutHelper.putObject(json, "doFlipYAxis", doFlipYAxis);

        return json;
    }
}
