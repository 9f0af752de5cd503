/*
 * Collects the image fields of a result by handing each element of fieldList to TagFrame.parse and
 * keeping every non-null frame.
 */
package results;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The image fields of the result, from every page. */
public class TagFrames {
    public final List<TagFrame> frames = new ArrayList<>();

    public static TagFrames parse(JSONObject json) {
        if (json == null) return null;
        TagFrames result = new TagFrames();
        JSONArray list = json.optJSONArray("fieldList");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                // optJSONObject gives null for elements that are not objects, and TagFrame.parse
                // returns null for those, so they are dropped.
                TagFrame frame = TagFrame.parse(list.optJSONObject(i));
                if (frame != null) result.frames.add(frame);
            }
        }
        return result;
    }
}
