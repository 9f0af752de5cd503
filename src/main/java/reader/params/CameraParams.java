package reader.params;

import org.json.JSONObject;

import logging.Logger2;

public class CameraParams {
    public boolean disableFrameShift;
    public boolean keepBitmap = true;
    public String cameraType;

    public int width;
    public int height;
    public int type;
    /**
     * Default light value used when the caller does not set one.
     */
    public int light = 6;
    public int pageNumber;
    public boolean isFlashOn;

    /**
     * The value -1 means unset; these three fields are omitted from the JSON unless set to a value
     * greater than -1.
     */
    public double exposureTime = -1;
    public double frameDuration = -1;
    public int sensorSensitivity = -1;

    public Integer ppm;

    public int resolutionType;

    public int rotation;
    public int frameLeft;
    public int frameBottom;
    public int frameRight;
    public int frameTop;

    /**
     * The camera type defaults to "back" and the resolution type to 0; the other fields keep their
     * Java defaults.
     */
    public CameraParams(int width, int height, int type) {
        this.width = width;
        this.height = height;
        this.type = type;
        cameraType = "back";
        resolutionType = 0;
    }

    public String toJson() {
        JSONObject result = new JSONObject();
        try {
            result.put("rotation", rotation);
            result.put("frameLeft", frameLeft);
            result.put("frameBottom", frameBottom);
            result.put("frameRight", frameRight);
            result.put("frameTop", frameTop);

            result.put("type", type);
            result.put("height", height);
            result.put("width", width);

            if (exposureTime > -1) {
                result.put("exposureTime", exposureTime);
            }
            if (frameDuration > -1) {
                result.put("frameDuration", frameDuration);
            }
            if (sensorSensitivity > -1) {
                result.put("sensorSensitivity", sensorSensitivity);
            }
            result.put("resolutionType", resolutionType);
            result.put("light", light);

            // The key "ppmIn" is written only when ppm is non-null.
            if (ppm != null) {
                result.put("ppmIn", ppm);
            }

            // The flag is written only when it is true, never as false.
            if (disableFrameShift) {
                result.put("disableFrameShiftIR", true);
            }

            return result.toString();
        } catch (Exception e) {
            Logger2.logException(e);
        }
        // On failure this returns an empty string rather than JSON, so callers receive a non-JSON
        // value.
        return "";
    }
}
