/*
 * Reads two facts from a document result: the text of every tag frame of type 207, and a tag type
 * id. The id comes from text field 35, or from the first candidate when that field is absent.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

import results.DocumentResult;
import results.TagFrame;

public class Id3Reader {
    public static List<String> collectTextFrames(DocumentResult result) {
        List<String> textFrames = new ArrayList<>();
        // A null result or a null frame holder yields an empty list, never null.
        if (result != null && result.tagFrames != null) {
            for (TagFrame tagFrame : result.tagFrames.frames) {
                if (tagFrame.type == 207) {
                    textFrames.add(tagFrame.getText());
                }
            }
        }
        return textFrames;
    }

    public static int getTagType(DocumentResult result) {
        int id = 0;
        if (result != null) {
            String pageType = result.getTextField(35);
            if (pageType == null) {
                // Without a document candidate the id stays 0.
                if (result.oneCandidates.size() > 0 && result.oneCandidates.get(0) != null) {
                    id = result.oneCandidates.get(0).id;
                }
            } else if (pageType.equals("ID-3")) {
                id = 2;
            }
        }
        return id;
    }
}
