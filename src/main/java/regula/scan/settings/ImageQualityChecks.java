/*
 * Holds optional image-quality thresholds and check switches and turns them into one nested JSON
 * object for the processing options. toJson writes each boxed field under its own name and leaves
 * null handling to the put helper. It first converts the expectedPass numbers into check names.
 */
package regula.scan.settings;

import com.ralnevio.documentreader.api.internal.utils.JsonPutHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import documentnames.CheckNames;

public class ImageQualityChecks {
    public Integer dpiThreshold;
    public Integer angleThreshold;

    public Boolean focusCheck;
    public Boolean glaresCheck;
    public Boolean colornessCheck;
    public Boolean moireCheck;

    // see CheckNames for desired passes
    public int[] expectedPass;

    public Integer documentPositionIndent;


    /**
     * Maps each pass number to its check name and drops any number that has no name, so {a, b}
     * where only a is known gives a one-element array. A null array gives an empty array, never
     * null.
     */
    private static String[] toPassNames(int[] passes) {
        if (passes != null) {
            List<String> passNames = new ArrayList<>();

            for (int pass : passes) {
                String passName = CheckNames.getCheckName(pass);
                if (passName != null) {
                    passNames.add(passName);
                }
            }

            return passNames.toArray(new String[0]);
        } else {
            return new String[0];
        }
    }

    public JSONObject

    toJson() {
        JSONObject json = new JSONObject();

        JsonPutHelper.putObject(json, "dpiThreshold", dpiThreshold);
        JsonPutHelper.putObject(json, "angleThreshold", angleThreshold);

        JsonPutHelper.putObject(json, "focusCheck", focusCheck);
        JsonPutHelper.putObject(json, "glaresCheck", glaresCheck);
        JsonPutHelper.putObject(json, "colornessCheck", colornessCheck);
        JsonPutHelper.putObject(json, "moireCheck", moireCheck);

        JsonPutHelper.putObject(json, "documentPositionIndent", documentPositionIndent);

        JsonPutHelper.putArray(json, "expectedPass", toPassNames(expectedPass));

        return json;
    }
}
