/*
 * Turns the core's barcode JSON into a flat list: parse walks the List array and copies each
 * object entry's type, result status, data and page into a BarCode, skipping entries that are not
 * objects. A null input gives null, and a missing list gives an info with no codes.
 */
package results;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The barcodes the core decoded, from every page. */
public class BarCodeInfo {

    public static class BarCode {
        public int type;
        public int status;
        public String data;
        public int pageIndex;
    }

    public final List<BarCode> codes = new ArrayList<>();

    public static BarCodeInfo parse(JSONObject json) {
        if (json == null) return null;
        BarCodeInfo info = new BarCodeInfo();
        JSONArray list = json.optJSONArray("List");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                if (item == null) continue;
                BarCode code = new BarCode();
                code.type = item.optInt("Type");
                code.status = item.optInt("Result");
                code.data = item.optString("Data");
                // An entry without its own page_idx takes the enclosing object's page_idx, and 0
                // when neither has one.
                code.pageIndex = item.optInt("page_idx", json.optInt("page_idx"));
                info.codes.add(code);
            }
        }
        return info;
    }
}
