package position;

/** A corner of a document position, in image pixels. */
public class CornerPoint {
    /**
     * A missing x or y in the core's JSON arrives here as 0.
     */
    public int x;
    public int y;

    public CornerPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
