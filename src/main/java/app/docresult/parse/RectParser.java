/*
 * Builds an android.graphics.Rect from an object with left, top, right and bottom keys. Null input
 * gives null, and each missing key reads as 0.
 */
package app.docresult.parse;

import android.graphics.Rect;

import org.json.JSONObject;

class RectParser {
    static Rect parseRect(final JSONObject coordinates) {
        if (coordinates == null) {
            return null;
        }
        Rect rect = new Rect();
        rect.bottom = coordinates.optInt("bottom");
        rect.left = coordinates.optInt("left");
        rect.right = coordinates.optInt("right");
        rect.top = coordinates.optInt("top");
        return rect;
    }

}
