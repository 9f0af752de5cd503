/*
 * Holds a face rectangle as four public ints for position and size, and writes them as a JSON
 * object with the keys x, y, width and height.
 */
package geometry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The rectangle of a face found on a frame.
 */
public class FaceBounds {
    public int x;
    public int y;
    public int width;
    public int height;

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("x", x);
            json.put("y", y);
            json.put("width", width);
            json.put("height", height);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}
