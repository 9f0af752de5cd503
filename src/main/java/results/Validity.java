package results;

/** The validity of a field in one source. */
public class Validity {
    public int status;
    /**
     * Same container numbering as Source.containerType.
     */
    public int containerType;
}
