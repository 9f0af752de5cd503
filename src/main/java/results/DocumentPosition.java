package results;

import org.json.JSONException;
import org.json.JSONObject;

import position.CornerPoint;

/** Where a document, MRZ or barcode lies on a page. */
public class DocumentPosition {
    public int docFormat;
    public double angle;
    public int width;
    public int height;
    public CornerPoint center;
    public CornerPoint topLeft;
    public CornerPoint topRight;
    public CornerPoint bottomLeft;
    public CornerPoint bottomRight;
    public int pageIndex;

    public static DocumentPosition parse(JSONObject json) {
        if (json == null) return null;
        DocumentPosition position = new DocumentPosition();
        position.docFormat = json.optInt("docFormat");
        position.angle = json.optDouble("Angle", 0);
        position.width = json.optInt("Width");
        position.height = json.optInt("Height");
        position.center = point(json.optJSONObject("Center"));
        position.topLeft = point(json.optJSONObject("LeftTop"));
        position.topRight = point(json.optJSONObject("RightTop"));
        position.bottomLeft = point(json.optJSONObject("LeftBottom"));
        position.bottomRight = point(json.optJSONObject("RightBottom"));
        position.pageIndex = json.optInt("page_idx");
        return position;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("docFormat", docFormat);
            json.put("Angle", angle);
            json.put("Width", width);
            json.put("Height", height);
            json.putOpt("Center", point(center));
            json.putOpt("LeftTop", point(topLeft));
            json.putOpt("RightTop", point(topRight));
            json.putOpt("LeftBottom", point(bottomLeft));
            json.putOpt("RightBottom", point(bottomRight));
            json.put("page_idx", pageIndex);
        } catch (JSONException ignored) {
        }
        return json;
    }

    private static CornerPoint point(JSONObject json) {
        return json == null ? null : new CornerPoint(json.optInt("x"), json.optInt("y"));
    }

    private static JSONObject point(CornerPoint point) throws JSONException {
        return point == null ? null : new JSONObject().put("x", point.x).put("y", point.y);
    }
}
