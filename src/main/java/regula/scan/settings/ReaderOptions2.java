package regula.scan.settings;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

/**
 * Settings of a chip (RFID) reading, sent to the core as its test options.
 */
public class ReaderOptions2 {

    /** Seconds after which a reading screen resets; null or 0 for none. */
    private Integer readingTimeout;

    /** Options of the reading in progress, filled from the extra config when it starts. */
    private JSONObject currentOptions = new JSONObject();

    public Integer getReadingTimeout() {
        return readingTimeout;
    }

    /** Starts a reading with no options left from the previous one. */
    public void prepareRfid() {
        // A fresh object, because buildRfidTestOptions adds to currentOptions and keys would
        // otherwise carry over.
        currentOptions = new JSONObject();
    }

    /** The options of this reading as JSON, with the extra config's keys on top. */
    public String buildRfidTestOptions(JSONObject extraConfig) {
        try {
            // Put first, so a readingTimeout key in the extra config overrides it.
            if (readingTimeout != null) {
                currentOptions.put("readingTimeout", readingTimeout);
            }
            if (extraConfig != null) {
                // Keys of the extra config overwrite any option of the same name.
                for (java.util.Iterator<String> keys = extraConfig.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    currentOptions.put(key, extraConfig.get(key));
                }
            }
        } catch (JSONException e) {
            // On a JSON error, the options built so far are still returned.
            Logger2.logJsonException(e);
        }
        return currentOptions.toString();
    }
}
