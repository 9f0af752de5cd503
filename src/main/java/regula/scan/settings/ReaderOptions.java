package regula.scan.settings;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds reader settings as plain values. Only getters are shown, so the defaults declared here are
 * what callers read.
 */
public class ReaderOptions {
    /**
     * Placeholder product name returned until something else assigns this field.
     */
    private String productName = "Scanner 0000";
    private String scenarioName;

    private boolean torchEnabled;
    private boolean autoCropEnabled;
    private boolean ledEnabled;
    private boolean nfcEnabled;
    private boolean rfidEnabled;
    private boolean disableFocusing;
    private boolean rfidRequired;
    private boolean returnUncroppedImage;
    private boolean debugSaveRfidSession;
    private boolean manualCropEnabled;
    /**
     * These four checks default to on. Every other boolean here defaults to false.
     */
    private boolean autoFocusEnabled = true;
    private boolean glareCheckEnabled = true;
    private boolean colorCheckEnabled = true;
    private boolean captureButtonEnabled = true;
    private boolean debugMode = false;
    private boolean legacyMode;
    private org.json.JSONObject onlineProcessingConfig;
    private boolean autoCapture;

    /**
     * Timeouts are kept as whole numbers. The initial one starts shorter than the final one, 5
     * against 10.
     */
    private long initialTimeout = 5;
    private long finalTimeout = 10;

    private int rotation = 0;
    private float zoomFactor = 1;
    private int scanMode = 1;
    /**
     * Starts empty rather than null, so callers can iterate it without a null check. The getter
     * returns this same list, not a copy.
     */
    private List<String> supportedDocTypes = new ArrayList<>();
    private int previewWidth = 1920;
    private int previewHeight = 1080;

    /**
     * Boxed so that null can mean unset. Its getter passes null straight through.
     */
    private Integer barcodeParserType;
    private float brightnessOffset = 0.0f;
    private int minDpi;
    private int frameIndex;

    public boolean isCaptureButtonEnabled() {
        return captureButtonEnabled;
    }

    public boolean isDisableFocusing() {
        return disableFocusing;
    }

    public boolean isAutoCropEnabled() {
        return autoCropEnabled;
    }

    public boolean isDebugSaveRfidSession() {
        return debugSaveRfidSession;
    }

    public boolean isReturnUncroppedImage() {
        return returnUncroppedImage;
    }

    public String getProductName() {
        return productName;
    }

    public String getScenarioName() {
        return scenarioName;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public int getScanMode() {
        return scanMode;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getRotation() {
        return rotation;
    }

    public List<String> getSupportedDocTypes() {
        return supportedDocTypes;
    }

    /**
     * Widens the primitive field to Integer, so this never returns null, and it returns 0 until
     * assigned.
     */
    public Integer getFrameIndex() {
        return frameIndex;
    }

    /**
     * Always returns null. Callers must handle the absence of camera settings.
     */
    public CameraSettings getCameraSettings() {
        return null;
    }

    public int getMinDpi() {
        return minDpi;
    }

    public Integer getBarcodeParserType() {
        return barcodeParserType;
    }

    public long getInitialTimeout() {
        return initialTimeout;
    }

    public long getFinalTimeout() {
        return finalTimeout;
    }

    public float getZoomFactor() {
        return zoomFactor;
    }

    /**
     * Reports whether the BLE manager class can be loaded at runtime. A missing class gives false
     * instead of an exception.
     */
    public boolean isBleManagerAvailable() {
        try {
            Class.forName("com.ralnevio.btdevice.RegulaBleManager");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public boolean isRfidEnabled() {
        return rfidEnabled;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isManualCropEnabled() {
        return manualCropEnabled;
    }

    public boolean isTorchEnabled() {
        return torchEnabled;
    }

    public boolean isRfidRequired() {
        return rfidRequired;
    }

    public boolean isLedEnabled() {
        return ledEnabled;
    }

    public boolean isNfcEnabled() {
        return nfcEnabled;
    }

    public boolean isGlareCheckEnabled() {
        return glareCheckEnabled;
    }

    public boolean isColorCheckEnabled() {
        return colorCheckEnabled;
    }

    public boolean isAutoFocusEnabled() {
        return autoFocusEnabled;
    }

    public boolean isLegacyMode() {
        return legacyMode;
    }

    public boolean isAutoCapture() {
        return autoCapture;
    }

    public org.json.JSONObject getOnlineProcessingConfig() {
        return onlineProcessingConfig;
    }
}
