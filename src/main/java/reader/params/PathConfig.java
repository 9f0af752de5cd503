/*
 * Carries a storage path and an application path and writes them as a JSON string.
 */
package reader.params;

import org.json.JSONObject;

import logging.Logger2;

public class PathConfig {

    private final String storagePath;
    private final String applicationPath;

    /**
     * The parameters map across names, so localStorage becomes storagePath and modelsPath becomes
     * applicationPath.
     */
    public PathConfig(String localStorage, String modelsPath) {
        this.storagePath = localStorage;
        this.applicationPath = modelsPath;
    }

    public String toJson() {
        var result = new JSONObject();
        try {
            result.put("applicationPath", applicationPath);
            result.put("storagePath", storagePath);
        } catch (Exception e) {
            Logger2.logException(e);
        }
        // If a put fails, the exception is logged and the keys added so far are still returned.
        return result.toString();
    }
}
