/*
 * Copies the four status numbers from the core's JSON. Null input gives null, and any missing or
 * non-numeric key reads as 0.
 */
package results;

import org.json.JSONObject;

/** The overall status of the document checks. */
public class ProcessingStatus {
    public int overallStatus;
    public int optical;
    public int rfid;
    public int portrait;

    public static ProcessingStatus parse(JSONObject json) {
        if (json == null) return null;
        ProcessingStatus status = new ProcessingStatus();
        status.overallStatus = json.optInt("overallStatus");
        status.optical = json.optInt("optical");
        status.rfid = json.optInt("rfid");
        status.portrait = json.optInt("portrait");
        return status;
    }
}
