/*
 * Parses one entry of the image field list, copying its descriptors and keeping the raw value
 * text, which getText returns.
 */
package results;

import android.util.Base64;

import com.ralnevio.documentreader.api.internal.utils.DocReaderBitmap;

import org.json.JSONObject;

/** One image field of the result: its type, source, page, light and content (a base64 image). */
public class TagFrame extends DocReaderBitmap {
    public int type;
    public String name;
    public int source;
    public int pageIndex;
    public int light;
    public String value;

    public String getText() {
        return value;
    }

    static TagFrame parse(JSONObject json) {
        if (json == null) return null;
        TagFrame frame = new TagFrame();
        frame.type = json.optInt("fieldType");
        frame.name = json.optString("fieldName");
        frame.source = json.optInt("source");
        frame.pageIndex = json.optInt("page_idx");
        frame.light = json.optInt("light");
        // The null fallback keeps a missing value null, so no decoding is tried for it.
        frame.value = json.optString("value", null);
        if (frame.value != null) {
            try {
                // When the value is not valid base64, data is left unset while value still holds
                // the text.
                frame.data = Base64.decode(frame.value, Base64.DEFAULT);
            } catch (IllegalArgumentException ignored) {
                // not an image field
            }
        }
        return frame;
    }
}
