package results;

/**
 * A value a processing step reports: its kind and its text.
 */
public class ProcessValue {
    public int kind;
    public String text;
}
