/*
 * Parses one document candidate. A null input gives null, a missing or non-numeric Probability
 * becomes 0, and a missing ID or page index reads as 0.
 */
package results;

import org.json.JSONObject;

/** A document type candidate the core found on a page. */
public class TagStream {
    public int id;
    public String name;
    public double probability;
    public int pageIndex;

    public static TagStream parse(JSONObject json) {
        if (json == null) return null;
        TagStream stream = new TagStream();
        stream.id = json.optInt("ID");
        stream.name = json.optString("DocumentName");
        stream.probability = json.optDouble("Probability", 0);
        stream.pageIndex = json.optInt("page_idx");
        return stream;
    }
}
