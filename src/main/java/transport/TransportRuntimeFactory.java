/*
 * Dagger Factory that builds TransportRuntime from five Providers. get reads each provider on
 * every call and passes the values to newInstance, so each call makes a new runtime. That
 * runtime's constructor also calls ensureContextsScheduled on the WorkInitializer.
 */
package transport;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.Scheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.time.Clock;

import javax.inject.Provider;

public final class TransportRuntimeFactory implements Factory<TransportRuntime> {
	private final Provider<Clock> wallClockProvider;
	private final Provider<Clock> monotonicClockProvider;
	private final Provider<Scheduler> uploaderProvider;
	private final Provider<Uploader> workSchedulerProvider;
	private final Provider<WorkInitializer> configProvider;

	/**
	 * The two Clock providers share a type, so swapping them still compiles; the first is the wall
	 * clock, the second the monotonic one.
	 */
	public TransportRuntimeFactory(Provider<Clock> provider, Provider<Clock> provider2, Provider<Scheduler> provider3, Provider<Uploader> provider4, Provider<WorkInitializer> provider5) {
		this.wallClockProvider = provider;
		this.monotonicClockProvider = provider2;
		this.uploaderProvider = provider3;
		this.workSchedulerProvider = provider4;
		this.configProvider = provider5;
	}

	/**
	 * Same as the constructor, offered as a static creator.
	 */
	public static TransportRuntimeFactory create(Provider<Clock> provider, Provider<Clock> provider2, Provider<Scheduler> provider3, Provider<Uploader> provider4, Provider<WorkInitializer> provider5) {
		return new TransportRuntimeFactory(provider, provider2, provider3, provider4, provider5);
	}

	public static TransportRuntime newInstance(Clock clock, Clock clock2, Scheduler uploader, Uploader workScheduler, WorkInitializer config) {
		return new TransportRuntime(clock, clock2, uploader, workScheduler, config);
	}

	/**
	 * Providers are read in constructor order: wall clock, monotonic clock, Scheduler, Uploader,
	 * WorkInitializer.
	 */
	@Override // javax.inject.Provider
	public TransportRuntime get() {
		return newInstance(this.wallClockProvider.get(), this.monotonicClockProvider.get(), this.uploaderProvider.get(), this.workSchedulerProvider.get(), this.configProvider.get());
	}
}
