package activityresult;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out a distinct request code for each activity started for a result, within the 16 bits
 * that fragments allow.
 */
public final class RequestCodeGenerator {

    private static final AtomicInteger NEXT = new AtomicInteger();

    private RequestCodeGenerator() {
    }

    public static int generate() {
        return NEXT.updateAndGet(code -> code >= 0xFFFF ? 1 : code + 1);
    }
}
