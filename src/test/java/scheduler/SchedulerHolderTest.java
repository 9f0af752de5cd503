/*
 * Tests that SchedulerHolder.getNewThreadScheduler goes through RxJava's new-thread plugin hook.
 * Each subscription runs on its own named thread, and a handler set with RxJavaPlugins replaces
 * the result.
 */
package scheduler;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;

public class SchedulerHolderTest {

    @After
    public void resetHooks() {
        // Removes the handler the second test installs, so it cannot leak into later tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void runsEachSubscriptionOnAFreshNamedThread() {
        String test = Thread.currentThread().getName();
        String first = Observable.fromCallable(() -> Thread.currentThread().getName())
                .subscribeOn(SchedulerHolder.getNewThreadScheduler()).blockingFirst();
        String second = Observable.fromCallable(() -> Thread.currentThread().getName())
                .subscribeOn(SchedulerHolder.getNewThreadScheduler()).blockingFirst();
        assertTrue(first, first.startsWith("RxNewThreadScheduler-"));
        assertNotEquals(test, first);
        // Two subscriptions run on two different threads, since the new-thread scheduler starts
        // one thread per worker.
        assertNotEquals(first, second);
    }

    @Test
    public void goesThroughTheNewThreadHookAsSchedulersNewThreadDoes() {
        Scheduler trampoline = Schedulers.trampoline();
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> trampoline);
        assertSame(trampoline, SchedulerHolder.getNewThreadScheduler());
    }
}
