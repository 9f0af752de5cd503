package results;

import java.util.ArrayList;
import java.util.List;

/**
 * One processing step of a result: its type and the values it reports.
 */
public class ProcessInfo {
    public int type;
    /**
     * Final and never null; callers add to it rather than replace it.
     */
    public final List<ProcessValue> values = new ArrayList<>();
}
