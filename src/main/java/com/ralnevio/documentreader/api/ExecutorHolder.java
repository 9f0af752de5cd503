package com.ralnevio.documentreader.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The executors of the recognition: one background thread for core calls, the main thread for
 * callbacks.
 */
abstract class ExecutorHolder {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * One thread only, so core calls run one at a time in the order they were submitted.
     */
    private final ExecutorService background = Executors.newSingleThreadExecutor();

    private final AtomicInteger pendingTasks = new AtomicInteger();

    /** True while a core call is in flight. */
    protected volatile boolean processing;

    Executor getMainExecutor() {
        // Handler.post always queues, so a task never runs inline, even when called from the main
        // thread.
        return mainHandler::post;
    }

    Executor getBackgroundExecutor() {
        return task -> {
            // Counted before queuing, so isRunning is true from submission until the task ends,
            // even if it throws.
            pendingTasks.incrementAndGet();
            background.execute(() -> {
                try {
                    task.run();
                } finally {
                    pendingTasks.decrementAndGet();
                }
            });
        };
    }

    /** True while the core is busy with a call. */
    boolean isReady() {
        return processing;
    }

    /** True while a recognition waits or runs on the background thread. */
    boolean isRunning() {
        return pendingTasks.get() > 0;
    }
}
