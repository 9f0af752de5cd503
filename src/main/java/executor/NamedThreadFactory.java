/*
 * ThreadFactory that delegates to the default factory, wraps each Runnable in a PriorityRunnable
 * with argument 0, and gives every thread the same fixed name.
 */
package executor;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import com.google.android.gms.common.internal.Preconditions;

public class NamedThreadFactory implements ThreadFactory {
	private final ThreadFactory delegate = Executors.defaultThreadFactory();
	private final String threadName;

	public NamedThreadFactory(String str) {
		// A null name is rejected here, before any thread is created.
		Preconditions.checkNotNull(str, "Name must not be null");
		this.threadName = str;
	}

	@Override // java.util.concurrent.ThreadFactory
	public final Thread newThread(Runnable runnable) {
		Thread newThread = this.delegate.newThread(new PriorityRunnable(runnable, 0));
		newThread.setName(this.threadName);
		return newThread;
	}
}
