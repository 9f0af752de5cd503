/*
 * Holds a face's ID, roll angle and bounds and turns them into a JSONObject, with the bounds
 * nested as an object built from bounds.toJson().
 */
package reader.params;

import org.json.JSONObject;

import logging.Logger2;

import geometry.FaceBounds;

public class FaceMetadata {
    public int rollAngle;
    public int faceId;
    public FaceBounds bounds = new FaceBounds();

    public JSONObject toJson() {
        JSONObject result = new JSONObject();
        try {
            result.put("ID", faceId);
            result.put("rollAngle", rollAngle);
            JSONObject fb = new JSONObject(bounds.toJson());
            result.put("bounds", fb);
            return result;
        } catch (Exception e) {
            Logger2.logException(e);
        }
        // On any exception the error is logged and null is returned rather than a partial object.
        return null;
    }
}
