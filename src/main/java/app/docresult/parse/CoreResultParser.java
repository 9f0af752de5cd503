/*
 * Turns the core engine's JSON result string into a map holding an action code, an optional error
 * and a DocumentResult. parseCoreResults parses the string and rejects empty input, malformed JSON
 * and a processCommandRes of 5. It then asks resolveAction for the action code and hands the JSON
 * to parseRawResults. That method walks ContainerList.List, reads each entry's result_type through
 * PageInfo, and sends the entry to the matching helper. Most helpers first copy the entry's
 * page_idx into the sub-object and then call that type's own parse method. Some result kinds
 * replace earlier ones, while others are appended or merged into one shared object.
 */
package app.docresult.parse;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.DocumentReader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import authenticity.AuthenticityCheck;
import logging.Logger2;
import results.BarCodeInfo;
import results.DocumentPosition;
import results.DocumentResult;
import results.ImageQualityCheck;
import results.ProcessingStatus;
import results.TagFrame;
import results.TagFrames;
import results.TagStream;
import results.VdsNc;
import rfid.RfidSession;

public final class CoreResultParser {

    /**
     * Returns null for a null entry. Otherwise it writes the entry's page_idx into DocBarCodeInfo
     * when that object lacks one, so the parsed codes carry their page; optInt gives 0 if the
     * entry itself has no page_idx. A failed put is only logged, and the object is still passed on
     * to BarCodeInfo.parse.
     */
    static BarCodeInfo parseBarCodeInfo(@Nullable JSONObject object) {
        if (object == null) {
            return null;
        }

        JSONObject docBarCodeInfo = object.optJSONObject("DocBarCodeInfo");

        if (docBarCodeInfo != null && !docBarCodeInfo.has("page_idx")) {
            try {
                docBarCodeInfo.put("page_idx", object.optInt("page_idx"));
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }

        return BarCodeInfo.parse(docBarCodeInfo);
    }

    /**
     * Only the types 61, 62 and 85 map to a key, and any other type gets an empty key. Unlike the
     * other helpers, this one writes page_idx even when the position object already has one. If
     * the key holds something other than an object, optJSONObject returns null and the put throws;
     * the exception is logged and the method returns null.
     */
    static @Nullable
    DocumentPosition parsePosition(JSONObject papers, int type) {
        String key;
        switch (type) {
            case 62:
                key = "BarcodePosition";
                break;
            case 61:
                key = "MrzPosition";
                break;
            case 85:
                key = "DocumentPosition";
                break;
            default:
                key = "";
                break;
        }
        if (papers != null && papers.has(key)) {
            try {
                JSONObject positionJson = papers.optJSONObject(key);
                positionJson.put("page_idx", papers.optInt("page_idx"));
                return DocumentPosition.parse(positionJson);
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
        return null;
    }

    // Maps the core processing state and light types to an action code
    static int resolveAction(JSONObject papers) {
        // A null object gives 1. Otherwise ProcessingFinished decides: 1 gives 0, 2 gives 6, and
        // any other value, including a missing one read as 0, goes on to the light checks.
        if (papers == null) {
            return 1;
        }
        int finished = papers.optInt("ProcessingFinished");
        switch (finished) {
            case 1:
                return 0;
            case 2:
                return 6;
            default:
                boolean uvCheck = false;
                boolean lightCheck = false;
                // Array order matters only for 128 entries and for a 67108870 entry, which returns
                // 5 at once before later entries are seen.
                JSONArray lightArray = papers.optJSONArray("lightType");
                if (lightArray != null) {
                    for (int i = 0; i < lightArray.length(); i++) {
                        int light = lightArray.optInt(i);
                        // Light 128 only counts when a UV torch is present; a later 128 entry
                        // overwrites an earlier result.
                        if (light == 128)
                            lightCheck = Boolean.TRUE.equals(DocumentReader.getInstance().getSessionParams().uvTorchPresent);
                        else if (light == 6)
                            uvCheck = true;
                        else if (light == 67108870)
                            return 5;
                    }
                }
                // Returning 102 needs both a 6 entry and a 128 entry that found a UV torch
                // present. Otherwise ProcessingFinished 0 yields 1 and any other unhandled value
                // yields 4. For example, lightType [6] with ProcessingFinished 3 gives 4, and [6,
                // 128] with a UV torch present gives 102.
                if (lightCheck && uvCheck)
                    return 102;
                return finished != 0 ? 4 : 1;
        }
    }

    /**
     * Returns null for a null entry. It writes page_idx in the same way as parseBarCodeInfo, but
     * into AuthenticityCheckList, and catches only JSONException. The list, possibly null, is
     * handed to AuthenticityCheck.parse.
     */
    static AuthenticityCheck parseAuthenticityCheck(@Nullable JSONObject papers) {
        if (papers == null) {
            return null;
        }
        JSONObject authenticityCheckList = papers.optJSONObject("AuthenticityCheckList");
        if (authenticityCheckList != null && !authenticityCheckList.has("page_idx")) {
            try {
                authenticityCheckList.put("page_idx", papers.optInt("page_idx"));
            } catch (JSONException e) {
                Logger2.logJsonException(e);
            }
        }
        return AuthenticityCheck.parse(authenticityCheckList);
    }

    /**
     * Every return puts a code under "action". Failures also put a DocumentReaderException under
     * "error", and only the full path adds "docReaderResults". Empty input reports action 0, while
     * malformed JSON and the license failure report 4.
     */
    @SuppressLint("SwitchIntDef")
    public static Map<String, Object> parseCoreResults(String coreResult) {
        Logger2.logDebug("Start parse core results");
        Map<String, Object> result = new HashMap<>();
        if (coreResult == null || coreResult.isEmpty()) {
            result.put("error", new DocumentReaderException("No result"));
            result.put("action", 0);
            Logger2.logDebug("Result is null or empty");
            return result;
        }
        JSONObject json;
        try {
            json = new JSONObject(coreResult);
        } catch (JSONException e) {
            Logger2.logException(e);
            result.put("action", 4);
            result.put("error", new DocumentReaderException(e));
            Logger2.logWarning("Error during convert raw results to json: " + e.getMessage());
            return result;
        }
        // A processCommandRes of 5 stops here with action 4, before resolveAction or
        // parseRawResults run.
        if (json.optInt("processCommandRes") == 5) {
            result.put("error", new DocumentReaderException("Something went wrong with online license processing"));
            result.put("action", 4);
            Logger2.logWarning("Bad license from core response");
            return result;
        }

        // The action comes from the top-level object only; resolveAction never looks into the
        // container list.
        int action = resolveAction(json);

        // Action 0 arises only from ProcessingFinished 1, so only results with that value are kept
        // out of the debug log.
        if (action != 0) {
            Logger2.logDebug("Result json: " + coreResult);
        }

        DocumentResult documentResult = parseRawResults(json);
        // The original string is kept on the result alongside the parsed objects.
        documentResult.rawResults = coreResult;

        result.put("action", action);
        result.put("docReaderResults", documentResult);

        Logger2.logDebug("Finished parsing core results");
        return result;
    }

    /**
     * Returns null, not an empty list, when there is no Images object or TagFrames.parse gives
     * null; the caller relies on that null to skip merging. Each object in Images.fieldList that
     * lacks page_idx gets the entry's page_idx before the whole Images object is parsed.
     */
    static List<TagFrame> parseImageList(JSONObject papers) {
        List<TagFrame> frames = null;
        if (papers == null || !papers.has("Images")) {
            return frames;
        }
        JSONObject imagesList = papers.optJSONObject("Images");
        if (imagesList == null) {
            return frames;
        }
        JSONArray fieldList = imagesList.optJSONArray("fieldList");
        if (fieldList != null) {
            for (int i = 0; i < fieldList.length(); i++) {
                JSONObject field = fieldList.optJSONObject(i);
                if (field != null) {
                    try {
                        if (!field.has("page_idx")) {
                            field.put("page_idx", papers.optInt("page_idx"));
                        }
                    } catch (JSONException e) {
                        Logger2.logJsonException(e);
                    }
                }
            }
        }
        TagFrames parsed = TagFrames.parse(imagesList);
        if (parsed != null) {
            frames = parsed.frames;
        }

        return frames;
    }

    /**
     * Any exception, whether from writing page_idx or from ImageQualityCheck.parse, is logged and
     * turned into null. The caller still appends that null to its list.
     */
    static ImageQualityCheck parseImageQuality(@Nullable JSONObject papers) {
        if (papers == null) {
            return null;
        }
        try {
            JSONObject imageQuality = papers.optJSONObject("ImageQualityCheckList");

            if (imageQuality != null && !imageQuality.has("page_idx")) {
                imageQuality.put("page_idx", papers.optInt("page_idx"));
            }

            return ImageQualityCheck.parse(imageQuality);
        } catch (Exception e) {
            Logger2.logException(e);
            return null;
        }
    }

    /**
     * Follows the same pattern as parseImageQuality, but for OneCandidate. A null result is still
     * added to oneCandidates by the caller.
     */
    static TagStream parseOneCandidate(JSONObject papers) {
        if (papers == null) {
            return null;
        }
        try {
            JSONObject candidate = papers.optJSONObject("OneCandidate");
            if (candidate != null && !candidate.has("page_idx")) {
                candidate.put("page_idx", papers.optInt("page_idx"));
            }
            return TagStream.parse(candidate);
        } catch (Exception e) {
            Logger2.logException(e);
            return null;
        }
    }

    /**
     * Expects a non-null RFID_BINARY_DATA object. The sibling RFID_Session_Data_Status object is
     * copied into the session object so that RfidSession.parse sees both. When that sibling is
     * absent, org.json's put with a null value removes the key instead of storing null.
     */
    static RfidSession parseRfidSession(JSONObject bianryData) {
        if (!bianryData.has("RFID_Session_Data")) {
            return null;
        }
        JSONObject rfidSessionData = bianryData.optJSONObject("RFID_Session_Data");
        if (rfidSessionData == null) {
            return null;
        }
        try {
            rfidSessionData.put(
                    "RFID_Session_Data_Status",
                    bianryData.optJSONObject("RFID_Session_Data_Status")
            );
            return RfidSession.parse(rfidSessionData);
        } catch (Exception e) {
            Logger2.logException(e);
            return null;
        }
    }

    /**
     * Scalar fields are read with optInt, so a missing key reads as 0 unless a default is given.
     * ppmIn is assigned only when present, so otherwise DocumentResult's own default stays.
     * Without ContainerList or its List array, the method returns a result that holds only these
     * scalar fields.
     */
    public static DocumentResult parseRawResults(JSONObject jsonRes) {
        Logger2.logDebug("Start parse raw results");
        final long startTime = System.currentTimeMillis();
        DocumentResult docReaderResults = new DocumentResult();

        // Initialize data
        int completed = jsonRes.optInt("ProcessingFinished");
        Logger2.logDebug("Process: Completed from JSON = " + completed);
        if (jsonRes.has("ppmIn")) {
            docReaderResults.ppmIn = jsonRes.optInt("ppmIn", 0);
        }
        docReaderResults.processingFinished = completed;
        docReaderResults.hologramTiltType = jsonRes.optInt("hologramTiltType", 0);
        docReaderResults.chipPage = jsonRes.optInt("ChipPage", 0);
        docReaderResults.elapsedTime = jsonRes.optInt("elapsedTime", 0);
        docReaderResults.elapsedTimeRfid = jsonRes.optInt("elapsedTimeRFID", 0);
        docReaderResults.morePagesAvailable = jsonRes.optInt("morePagesAvailable");
        docReaderResults.resultRfid = jsonRes.optInt("resultRfid");
        // highResolution is true only for a resolutionType of exactly 1.
        docReaderResults.highResolution = jsonRes.optInt("resolutionType") == 1;

        final @Nullable
        JSONObject containerList = jsonRes.optJSONObject("ContainerList");
        if (containerList == null) {
            Logger2.logWarning("ContainerList is null");
            return docReaderResults;
        }
        final @Nullable
        JSONArray documents = containerList.optJSONArray("List");
        if (documents == null) {
            Logger2.logWarning("ContainerList doesn't have any List element");
            return docReaderResults;
        }

        // Iterate documents
        Logger2.logDebug("Process: Iterating Container List, count: " + documents.length());
        // Entries are handled in array order, which decides which entry wins for the fields that
        // are overwritten.
        for (int i = 0; i < documents.length(); i++) {
            JSONObject document = documents.optJSONObject(i);

            // Check if result json is correct
            if (document != null && document.length() != 0) {
                final PageInfo pageInfo = PageInfo.parse(document);
                if (pageInfo == null) {
                    // PageInfo.parse returns null only for null input or on an exception; such
                    // entries are skipped like null or empty ones.
                    continue;
                }
                // Result types not listed here are ignored.
                switch (pageInfo.resultType) {
                    case 37:
                        // Frames from all type-37 entries are merged into one TagFrames, which is
                        // created only when the first non-null frame list arrives.
                        List<TagFrame> frames = parseImageList(document);

                        if (frames != null) {
                            if (docReaderResults.tagFrames == null) {
                                docReaderResults.tagFrames = new TagFrames();
                            }
                            docReaderResults.tagFrames.frames.addAll(frames);
                        }
                        break;
                    case 61:
                        // A position that failed to parse is null, and it is still appended.
                        docReaderResults.mrzPositions.add(parsePosition(document, 61));
                        break;
                    case 62:
                        docReaderResults.barcodePositions.add(parsePosition(document, 62));
                        break;
                    case 36:
                        // Text is replaced rather than merged, so only the last type-36 entry
                        // survives.
                        docReaderResults.textResult = FieldResultParser.parseText(document);
                        break;
                    case 9:
                        docReaderResults.oneCandidates.add(parseOneCandidate(document));
                        break;
                    case 104:
                        // Inside the RFID binary data, a session takes precedence: VDS-NC data is
                        // read only when RFID_Session_Data is absent. If a container is missing,
                        // both fields keep their earlier values.
                        JSONObject docBinaryInfo = document.optJSONObject("TDocBinaryInfo");
                        if (docBinaryInfo != null) {
                            JSONObject rfidBinaryData = docBinaryInfo.optJSONObject("RFID_BINARY_DATA");
                            if (rfidBinaryData != null) {
                                if (rfidBinaryData.has("RFID_Session_Data")) {
                                    docReaderResults.rfidSession = parseRfidSession(rfidBinaryData);
                                } else if (rfidBinaryData.has("dftVDS_NC")) {
                                    docReaderResults.vdsNcData = VdsNc.parse(rfidBinaryData.optJSONObject("dftVDS_NC"));
                                }
                            }
                        }
                        break;
                    case 20:
                        // The AuthenticityCheck is created as soon as any type-20 entry appears,
                        // even one that yields nothing. Checks from every such entry are appended
                        // to it.
                        if (docReaderResults.authenticityCheck == null) {
                            docReaderResults.authenticityCheck = new AuthenticityCheck();
                        }
                        AuthenticityCheck parsedCheck = parseAuthenticityCheck(document);
                        if (parsedCheck != null) {
                            docReaderResults.authenticityCheck.checks.addAll(parsedCheck.checks);
                        }
                        break;
                    case 33:
                        // Status is overwritten, so the last type-33 entry wins.
                        docReaderResults.status = parseStatus(document);
                        break;
                    case 30:
                        docReaderResults.imageQualityChecks.add(parseImageQuality(document));
                        break;
                    case 85:
                        docReaderResults.documentPositions.add(parsePosition(document, 85));
                        break;
                    case 5:
                        // The first barcode info is stored as it is, and later non-null ones only
                        // add their codes. While the stored one is still null, the next one
                        // replaces it. For example, entries with 2 and 3 codes give one
                        // BarCodeInfo with 5 codes.
                        final BarCodeInfo codeInfo = parseBarCodeInfo(document);
                        if (docReaderResults.barCodeInfo == null) {
                            docReaderResults.barCodeInfo = codeInfo;
                        } else if (codeInfo != null) {
                            docReaderResults.barCodeInfo.codes.addAll(codeInfo.codes);
                        }
                        break;
                    default:
                }
            }
        }
        // After all entries are handled, the text result is marked as not resolved.
        if (docReaderResults.textResult != null) docReaderResults.textResult.setResolved(false);
        Logger2.logDebug("Finished parsing raw results in " + (System.currentTimeMillis() - startTime) + " ms");
        return docReaderResults;
    }

    /**
     * Both null cases still call ProcessingStatus.parse(null), so whatever that returns for null
     * becomes the status.
     */
    private static ProcessingStatus parseStatus(JSONObject page) {
        if (page == null) return ProcessingStatus.parse(null);
        final JSONObject statusObj = page.optJSONObject("Status");
        if (statusObj == null) return ProcessingStatus.parse(null);
        return ProcessingStatus.parse(statusObj);
    }
}
