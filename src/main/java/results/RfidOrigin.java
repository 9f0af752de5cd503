package results;

/** Where on the chip a field value was read. */
public class RfidOrigin {
    public int dg;
    public int dgTag;
    public int entryView;
    public int tagEntry;
}
