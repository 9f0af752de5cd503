/*
 * Checks that NamedThreadFactory gives each thread the fixed name and runs its task, and that
 * CountingThreadFactory appends a counter in brackets.
 */
package executor;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThreadFactoriesTest {

    @Test
    public void namedThreadsRunTheirTask() throws Exception {
        AtomicBoolean ran = new AtomicBoolean();
        Thread thread = new NamedThreadFactory("uploader").newThread(() -> ran.set(true));
        thread.start();
        // join makes the task's write to ran visible here before it is checked.
        thread.join();
        assertEquals("uploader", thread.getName());
        assertEquals(true, ran.get());
    }

    @Test
    public void countingThreadsAreNumberedInCreationOrder() {
        CountingThreadFactory factory = new CountingThreadFactory("pool");
        // Numbering starts at 0 and rises by one per thread created from the same factory.
        assertEquals("pool[0]", factory.newThread(() -> { }).getName());
        assertEquals("pool[1]", factory.newThread(() -> { }).getName());
    }
}
