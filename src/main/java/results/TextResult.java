/*
 * Holds the parsed text fields and their sources. The resolved flag starts false and changes only
 * through setResolved.
 */
package results;

import java.util.ArrayList;
import java.util.List;

/** The text fields of the document and their sources. */
public class TextResult {
    public int status;
    public int comparisonStatus;
    public int validityStatus;
    public final List<Source> sources = new ArrayList<>();
    public final List<Field> fields = new ArrayList<>();
    private boolean resolved;

    public void setResolved(boolean resolved) {
        this.resolved = resolved;
    }

    public boolean isResolved() {
        return resolved;
    }
}
