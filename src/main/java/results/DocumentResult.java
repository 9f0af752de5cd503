package results;

import java.util.ArrayList;
import java.util.List;

import authenticity.AuthenticityCheck;
import rfid.RfidSession;

/**
 * The results of a recognition or chip reading, as CoreResultParser fills them from the core's
 * JSON.
 */
public class DocumentResult {
    public String sessionId;
    public String rawResults;
    public Integer ppmIn;
    public int processingFinished;
    public int hologramTiltType;
    public int chipPage;
    public int elapsedTime;
    public int elapsedTimeRfid;
    public int morePagesAvailable;
    public int resultRfid;
    public boolean highResolution;
    /** Capture screen: the light the core asks to switch to (glare), whether focus stays locked. */
    public int flashHintType;
    public boolean lockFocus;
    /** The core's data of this frame, to hand back with the next one. */
    public String previousData;
    public ProcessInfoList processInfo;

    public TagFrames tagFrames;
    public TextResult textResult;
    public RfidSession rfidSession;
    public VdsNc vdsNcData;
    public AuthenticityCheck authenticityCheck;
    public ProcessingStatus status;
    public BarCodeInfo barCodeInfo;
    public ResultDetail detail;

    /**
     * These lists are final and never null; clear empties them in place.
     */
    public final List<DocumentPosition> mrzPositions = new ArrayList<>();
    public final List<DocumentPosition> barcodePositions = new ArrayList<>();
    public final List<DocumentPosition> documentPositions = new ArrayList<>();
    public final List<TagStream> oneCandidates = new ArrayList<>();
    public final List<ImageQualityCheck> imageQualityChecks = new ArrayList<>();

    /** The value of the text field of that type, or null when the document has none. */
    public String getTextField(int fieldType) {
        // No text result and no matching field both give null; when a type repeats, the first
        // match wins.
        if (textResult == null) return null;
        for (Field field : textResult.fields) {
            if (field.fieldType == fieldType) {
                return field.value;
            }
        }
        return null;
    }

    /** The image field of that type, source, page and light, or null. */
    public TagFrame findImage(int fieldType, int source, int pageIndex, int light) {
        if (tagFrames == null) return null;
        for (TagFrame frame : tagFrames.frames) {
            // All four values must match; unlike countResults, there is no wildcard for type or
            // light.
            if (frame.type == fieldType && frame.source == source && frame.pageIndex == pageIndex && frame.light == light) {
                return frame;
            }
        }
        return null;
    }

    /**
     * How many results lie on a page: the image fields of a field type (0: any) and light (-1:
     * any), and the located document, MRZ and barcode positions.
     */
    public int countResults(int fieldType, int light, int pageIndex) {
        int count = 0;
        if (tagFrames != null) {
            for (TagFrame frame : tagFrames.frames) {
                if (frame.pageIndex == pageIndex && (fieldType == 0 || frame.type == fieldType) && (light == -1 || frame.light == light)) {
                    count++;
                }
            }
        }
        // Positions ignore the type and light filters; only their page counts.
        for (List<DocumentPosition> positions : List.of(documentPositions, mrzPositions, barcodePositions)) {
            for (DocumentPosition position : positions) {
                if (position != null && position.pageIndex == pageIndex) count++;
            }
        }
        return count;
    }

    /** Empties the results for a new session. */
    public void clear() {
        // Every field is reset here; a field added to the class must be added too, or it carries
        // into the next session.
        sessionId = null;
        rawResults = null;
        ppmIn = null;
        processingFinished = 0;
        hologramTiltType = 0;
        chipPage = 0;
        elapsedTime = 0;
        elapsedTimeRfid = 0;
        morePagesAvailable = 0;
        resultRfid = 0;
        highResolution = false;
        tagFrames = null;
        textResult = null;
        rfidSession = null;
        vdsNcData = null;
        authenticityCheck = null;
        status = null;
        barCodeInfo = null;
        detail = null;
        flashHintType = 0;
        lockFocus = false;
        previousData = null;
        processInfo = null;
        // The lists are final and emptied in place, so references held elsewhere see them empty
        // too.
        mrzPositions.clear();
        barcodePositions.clear();
        documentPositions.clear();
        oneCandidates.clear();
        imageQualityChecks.clear();
    }
}
