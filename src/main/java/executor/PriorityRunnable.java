package executor;

import android.os.Process;

/** Runs a task after giving its thread the requested Android thread priority. */
final class PriorityRunnable implements Runnable {
	private final Runnable task;
	private final int priority;

	PriorityRunnable(Runnable task, int priority) {
		this.task = task;
		this.priority = priority;
	}

	@Override
	public void run() {
		// Set on the running thread itself, so it stays in force for any later task run on a
		// pooled thread.
		Process.setThreadPriority(priority);
		task.run();
	}
}
