package results;

import android.graphics.Rect;

/** One recognized character of a field value. */
public class Symbol {
    public int code;
    public int probability;
    public Rect rect;
}
