/*
 * Parses the chip session summary: the byte counts and process time come from the top level, and
 * the overall status comes from a nested object.
 */
package rfid;

import org.json.JSONObject;

/** The chip reading session: its traffic, time and overall status. */
public class RfidSession {
    public int totalBytesSent;
    public int totalBytesReceived;
    public int processTime;
    public int overallStatus;

    public static RfidSession parse(JSONObject json) {
        if (json == null) return null;
        RfidSession session = new RfidSession();
        session.totalBytesSent = json.optInt("TotalBytesSent");
        session.totalBytesReceived = json.optInt("TotalBytesReceived");
        session.processTime = json.optInt("ProcessTime");
        // When RFID_Session_Data_Status is missing or is not an object, overallStatus stays 0.
        JSONObject status = json.optJSONObject("RFID_Session_Data_Status");
        if (status != null) {
            session.overallStatus = status.optInt("overallStatus");
        }
        return session;
    }
}
