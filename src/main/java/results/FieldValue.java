package results;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/** The value of a text field as one source gave it. */
public class FieldValue {
    /**
     * The field this value belongs to, next to its entry in that field's values.
     */
    public Field field;
    public String originalValue;
    public String value;
    public int containerType;
    public int originalValidity;
    public int pageIndex;
    public int probability;
    public RfidOrigin rfidOrigin;
    public Rect fieldRect;
    public final List<Symbol> originalSymbols = new ArrayList<>();
}
