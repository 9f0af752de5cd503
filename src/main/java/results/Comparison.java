package results;

/** The comparison of a field between two sources. */
public class Comparison {
    /**
     * The two container types say which sources were compared.
     */
    public int status;
    public int leftContainerType;
    public int rightContainerType;
}
