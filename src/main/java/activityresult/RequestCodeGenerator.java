package activityresult;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out request codes for startActivityForResult, each one distinct and within the 16 bits a
 * fragment's request code may use.
 */
public final class RequestCodeGenerator {
    private static final AtomicInteger NEXT = new AtomicInteger(1);

    private RequestCodeGenerator() {
    }

    public static int generate() {
        // Returns the current code, then advances it. After 0xffff it wraps back to 1, so codes
        // run 1..65535 and are never 0.
        return NEXT.getAndUpdate(code -> code >= 0xffff ? 1 : code + 1);
    }
}
