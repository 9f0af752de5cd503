/*
 * Parses the quality result of one page. The overall result and page index come from the top
 * level, and each object in List becomes a Check with its type and result, while entries that are
 * not objects are skipped. Null input yields null, and a missing list leaves checks empty.
 */
package results;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The image quality checks of one page (glare, focus, resolution, ...). */
public class ImageQualityCheck {

    public static class Check {
        public int type;
        public int result;
    }

    public int result;
    public int pageIndex;
    public final List<Check> checks = new ArrayList<>();

    public static ImageQualityCheck parse(JSONObject json) {
        if (json == null) return null;
        ImageQualityCheck quality = new ImageQualityCheck();
        // Any missing or non-numeric key reads as 0.
        quality.result = json.optInt("result");
        quality.pageIndex = json.optInt("page_idx");
        JSONArray list = json.optJSONArray("List");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                if (item == null) continue;
                Check check = new Check();
                check.type = item.optInt("type");
                check.result = item.optInt("result");
                quality.checks.add(check);
            }
        }
        return quality;
    }
}
