package app.reactive;

import disposables.Disposable;
import plugins.SchedulerPlugins;

import java.util.concurrent.TimeUnit;

public abstract class Scheduler {

    static final long driftToleranceNanos;

    static {
        // The property is read in minutes, default 15, and stored in nanoseconds. 15 minutes is
        // 900,000,000,000 ns.
        driftToleranceNanos = TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15));
    }

    /**
     * Returns a Worker that executes the scheduled actions.
     * @return the Worker
     */
    public abstract Worker createWorker();

    /**
     * Schedules the given task without delay on a new Worker.
     *
     * @param run the Runnable to execute
     * @return the Disposable that cancels this particular task.
     */
    public Disposable scheduleDirect(Runnable run) {
        return scheduleDirect(run, 0L, TimeUnit.NANOSECONDS);
    }

    /**
     * Creates a new Worker and schedules the given task on it after the specified delay;
     * the Worker is disposed once the task has run.
     *
     * @param run the Runnable to execute
     * @param delay the time the task should be delayed
     * @param unit the time unit
     * @return the Disposable that cancels this particular task.
     */
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        // Each call creates its own Worker. The task disposes that Worker after running, so
        // Workers are never shared between calls.
        final Worker w = createWorker();

        // The plugin hook sees the raw Runnable before it is wrapped, so any decoration applies to
        // the user task only.
        final Runnable decoratedRun = SchedulerPlugins.onSchedule(run);

        ScheduledRunnable task = new ScheduledRunnable(decoratedRun, w);

        w.schedule(task, delay, unit);

        // Disposing the returned task disposes its whole Worker. Only this task is ever scheduled
        // on it.
        return task;
    }

    /**
     * Runs a task and disposes its worker afterwards, remembering the running thread.
     */
    static final class ScheduledRunnable implements Disposable, Runnable {

        /**
         * Runs a task, then disposes its Worker. It records the running thread so dispose can tell
         * an inside call from an outside one.
         */
        final Runnable task;
        final Scheduler.Worker worker;

        Thread runner;

        ScheduledRunnable(Runnable task, Scheduler.Worker worker) {
            this.task = task;
            this.worker = worker;
        }

        @Override
        public void run() {
            // Set before the task starts, so a dispose call made from inside the task takes the
            // same-thread branch.
            runner = Thread.currentThread();
            try {
                task.run();
            } finally {
                // Runs even if the task throws, so the Worker is always released. runner is
                // cleared only afterwards, so this call still counts as same-thread.
                dispose();
                runner = null;
            }
        }

        @Override
        public void dispose() {
            // This branch is taken only when dispose runs on the task's own thread, including the
            // call from run's finally block.
            if (runner == Thread.currentThread() && worker instanceof io.reactivex.internal.schedulers.d_2) {
                ((io.reactivex.internal.schedulers.d_2)worker).f();
            } else {
                worker.dispose();
            }
        }
    }

    /**
     * Executes scheduled actions; released with {@link #dispose()}.
     */
    public abstract static class Worker implements Disposable {

        /**
         * Schedules a Runnable for execution without any time delay.
         * @param run
         *              the Runnable to schedule
         * @return the Disposable to be used to cancel the scheduled Runnable
         */
        public Disposable schedule(Runnable run) {
            return schedule(run, 0L, TimeUnit.NANOSECONDS);
        }

        /**
         * Schedules the specified Runnable for execution at the specified
         * time delay from now.
         *
         * @param run
         *              the Runnable to schedule
         * @param delay
         *              the time delay from now
         * @param unit
         *              the unit of measure of the delay time
         * @return the Disposable to be used to cancel the scheduled Runnable
         */
        public abstract Disposable schedule(Runnable run, long delay,
                TimeUnit unit);

        /**
         * Returns the current wall-clock time in the given unit.
         *
         * @param unit the target time unit
         * @return the current Worker time
         */
        public long now(TimeUnit unit) {
            // Truncates toward coarser units. For example, 1,500 ms becomes 1 in SECONDS and
            // 1,500,000,000 in NANOSECONDS.
            return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }
    }
}
