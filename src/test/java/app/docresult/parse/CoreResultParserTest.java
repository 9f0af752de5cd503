/*
 * Feeds hand-built core result JSON to CoreResultParser and checks the map it returns: an action
 * code, an error, and for readable input a DocumentResult under docReaderResults. Containers are
 * told apart by result_type and page_idx, which page() sets, and each carries one kind of data:
 * text, a position or a status.
 */
package app.docresult.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import results.DocumentResult;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CoreResultParserTest {

    private static JSONObject page(int resultType) throws Exception {
        // Every container starts on page 0; a caller that needs another page overwrites page_idx,
        // as the position container does.
        return new JSONObject().put("result_type", resultType).put("page_idx", 0);
    }

    @Test
    public void turnsAFinishedResultIntoTheFieldsTheScreensRead() throws Exception {
        JSONObject text = new JSONObject()
                .put("availableSourceList", new JSONArray().put(new JSONObject().put("source", "VISUAL").put("containerType", 17)))
                .put("fieldList", new JSONArray()
                        .put(new JSONObject().put("fieldType", 25).put("value", "PEREZ\nLOPEZ\nJUAN")
                                .put("validityList", new JSONArray().put(new JSONObject().put("source", "VISUAL").put("status", 1)))
                                .put("valueList", new JSONArray().put(new JSONObject().put("value", "PEREZ^LOPEZ^JUAN"))))
                        .put(new JSONObject().put("fieldType", 7).put("value", "PELJ800101HJCRPN09")));
        JSONObject position = new JSONObject().put("Angle", 2.5)
                .put("LeftTop", new JSONObject().put("x", 10).put("y", 20));
        JSONObject core = new JSONObject()
                .put("ProcessingFinished", 1)
                .put("elapsedTime", 120)
                .put("ContainerList", new JSONObject().put("List", new JSONArray()
                        .put(page(36).put("Text", text))
                        .put(page(85).put("page_idx", 1).put("DocumentPosition", position))
                        .put(page(33).put("Status", new JSONObject().put("overallStatus", 1)))));

        Map<String, Object> parsed = CoreResultParser.parseCoreResults(core.toString());

        assertEquals(0, parsed.get("action"));
        assertNull(parsed.get("error"));
        DocumentResult result = (DocumentResult) parsed.get("docReaderResults");
        // getTextField returns the field's top-level value with its line breaks kept.
        assertEquals("PEREZ\nLOPEZ\nJUAN", result.getTextField(25));
        assertEquals("PELJ800101HJCRPN09", result.getTextField(7));
        assertNull(result.getTextField(5));
        // The validity names only its source; the container type 17 comes from the
        // availableSourceList entry with the same source.
        assertEquals(17, result.textResult.fields.get(0).validities.get(0).containerType);
        // The valueList entry is written with carets, yet it is read back with line breaks in
        // their place.
        assertEquals("PEREZ\nLOPEZ\nJUAN", result.textResult.fields.get(0).values.get(0).value);
        assertEquals(1, result.documentPositions.size());
        assertEquals(10, result.documentPositions.get(0).topLeft.x);
        // The page index comes from the container's page_idx, 1 here, not from its place in the
        // list.
        assertEquals(1, result.documentPositions.get(0).pageIndex);
        assertEquals(1, result.status.overallStatus);
        assertEquals(120, result.elapsedTime);
        // The raw JSON is kept unchanged, so it compares equal to the input string.
        assertEquals(core.toString(), result.rawResults);
    }

    @Test
    public void countsAPageWhosePositionCouldNotBeRead() throws Exception {
        JSONObject core = new JSONObject().put("ContainerList", new JSONObject().put("List", new JSONArray()
                .put(page(61).put("MrzPosition", "unreadable"))
                .put(page(85).put("DocumentPosition", new JSONObject()))));

        DocumentResult result = (DocumentResult) CoreResultParser.parseCoreResults(core.toString()).get("docReaderResults");

        // An MRZ position given as a string instead of an object leaves a null entry rather than
        // failing the whole parse.
        assertNull(result.mrzPositions.get(0));
        // The test expects countResults(0, -1, 0) to give 1 for these two pages, one of which has
        // an unreadable position.
        assertEquals(1, result.countResults(0, -1, 0));
    }

    @Test
    public void mapsTheCoreStateToItsAction() throws Exception {
        // ProcessingFinished 2 maps to 6 and 3 maps to 4; a lightType list with this value maps to
        // 5; with none of these keys the action is 1.
        assertEquals(6, CoreResultParser.resolveAction(new JSONObject().put("ProcessingFinished", 2)));
        assertEquals(5, CoreResultParser.resolveAction(new JSONObject().put("lightType", new JSONArray().put(67108870))));
        assertEquals(4, CoreResultParser.resolveAction(new JSONObject().put("ProcessingFinished", 3)));
        assertEquals(1, CoreResultParser.resolveAction(new JSONObject()));
    }

    @Test
    public void reportsTheLicenceFailureAndUnreadableResultsAsErrors() {
        // A processCommandRes of 5 yields action 4 and a DocumentReaderException, and the map has
        // no docReaderResults key at all rather than a null one.
        Map<String, Object> licence = CoreResultParser.parseCoreResults("{\"processCommandRes\":5}");
        assertEquals(4, licence.get("action"));
        assertEquals("Something went wrong with online license processing", ((DocumentReaderException) licence.get("error")).getMessage());
        assertTrue(!licence.containsKey("docReaderResults"));

        // Text that is not JSON also gives action 4; null input gives the error message "No
        // result".
        assertEquals(4, CoreResultParser.parseCoreResults("not json").get("action"));
        assertEquals("No result", ((DocumentReaderException) CoreResultParser.parseCoreResults(null).get("error")).getMessage());
    }
}
