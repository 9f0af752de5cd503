package activityresult;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out request codes for startActivityForResult, a different one for each request in flight.
 * They stay within the lower 16 bits that an activity accepts from a fragment.
 */
public final class RequestCodeGenerator {
    private static final AtomicInteger NEXT = new AtomicInteger();

    private RequestCodeGenerator() {
    }

    public static int generate() {
        return NEXT.getAndIncrement() % 0xFFFF + 1;
    }
}
