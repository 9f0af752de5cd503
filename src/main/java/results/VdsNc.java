/*
 * Parses a visible digital seal, keeping its message as text.
 */
package results;

import org.json.JSONObject;

/** A visible digital seal (VDS-NC) read from the document. */
public class VdsNc {
    public String type;
    public int version;
    public String issuingCountry;
    public String message;

    public static VdsNc parse(JSONObject json) {
        if (json == null) return null;
        VdsNc seal = new VdsNc();
        seal.type = json.optString("Type");
        seal.version = json.optInt("Version");
        seal.issuingCountry = json.optString("IssuingCountry");
        JSONObject message = json.optJSONObject("Message");
        // An object message is kept as its compact JSON text. Otherwise the plain value is taken
        // as a string, and the message is null when the key is absent.
        seal.message = message != null ? message.toString() : json.optString("Message", null);
        return seal;
    }
}
