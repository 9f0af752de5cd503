package results;

import java.util.ArrayList;
import java.util.List;

/** A text field of the document (name, birth date, ...) by its field type. */
public class Field {
    public int fieldType;
    public int lcid;
    public int status;
    public int comparisonStatus;
    public int validityStatus;
    /**
     * The value getTextField returns; values keeps one entry for each source that gave it.
     */
    public String value;
    public final List<Comparison> comparisons = new ArrayList<>();
    public final List<Validity> validities = new ArrayList<>();
    public final List<FieldValue> values = new ArrayList<>();
}
