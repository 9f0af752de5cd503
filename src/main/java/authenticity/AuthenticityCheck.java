/*
 * Reads a document's authenticity results from JSON into a flat list of checks, each holding a
 * type, a result and a page index. Fields that are missing read as 0.
 */
package authenticity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The authenticity checks of the document (UV, IR, hologram, ...). */
public class AuthenticityCheck {

    public static class Check {
        public int type;
        public int result;
        public int pageIndex;
    }

    public final List<Check> checks = new ArrayList<>();

    public static AuthenticityCheck parse(JSONObject json) {
        // A null object gives null. An object without a "List" array gives an instance with no
        // checks.
        if (json == null) return null;
        AuthenticityCheck authenticity = new AuthenticityCheck();
        JSONArray list = json.optJSONArray("List");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                // Entries of the array that are not JSON objects are skipped, so the list can be
                // shorter than the array.
                if (item == null) continue;
                Check check = new Check();
                check.type = item.optInt("Type");
                check.result = item.optInt("Result");
                // The page index comes from the outer object, not from the item, so every check
                // from one parse gets the same page_idx.
                check.pageIndex = json.optInt("page_idx");
                authenticity.checks.add(check);
            }
        }
        return authenticity;
    }
}
