/*
 * ThreadFactory that takes threads from the default factory, wraps each Runnable in a
 * PriorityRunnable with argument 0, and names every thread with the prefix plus a running index.
 */
package executor;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.android.gms.common.internal.Preconditions;

public class CountingThreadFactory implements ThreadFactory {
	private final AtomicInteger counter = new AtomicInteger();
	private final ThreadFactory delegate = Executors.defaultThreadFactory();
	private final String namePrefix;

	public CountingThreadFactory(String str) {
		Preconditions.checkNotNull(str, "Name must not be null");
		this.namePrefix = str;
	}

	@Override // java.util.concurrent.ThreadFactory
	public final Thread newThread(Runnable runnable) {
		Thread newThread = this.delegate.newThread(new PriorityRunnable(runnable, 0));
		String str = this.namePrefix;
		// The AtomicInteger keeps indexes distinct under concurrent calls: prefix "io" names
		// threads io[0], io[1] and so on; 13 spare chars fit both brackets and an 11-char int.
		newThread.setName(new StringBuilder(str.length() + 13).append(str).append("[").append(this.counter.getAndIncrement()).append("]").toString());
		return newThread;
	}
}
