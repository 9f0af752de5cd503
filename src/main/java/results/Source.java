package results;

/** A source the text fields were read from (MRZ, visual zone, barcode, chip). */
public class Source {
    public int containerType;
    /**
     * containerType is the number that Comparison and Validity use to name this source.
     */
    public String source;
    public int validityStatus;
}
