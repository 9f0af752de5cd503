package results;

import java.util.ArrayList;
import java.util.List;

/**
 * Timings and notes of the processing steps of a result.
 */
public class ProcessInfoList {
    /**
     * Final and never null; callers add to it rather than replace it.
     */
    public final List<ProcessInfo> items = new ArrayList<>();
}
