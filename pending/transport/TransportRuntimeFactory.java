package transport;

import ac.Provider;
import e4.Factory;
import i4.Uploader;
import j4.WorkScheduler;
import j4.Config;
import m4.Clock;

public final class TransportRuntimeFactory implements Factory<TransportRuntime> {
	private final Provider<Clock> wallClockProvider;
	private final Provider<Clock> monotonicClockProvider;
	private final Provider<Uploader> uploaderProvider;
	private final Provider<WorkScheduler> workSchedulerProvider;
	private final Provider<Config> configProvider;

	public TransportRuntimeFactory(Provider<Clock> provider, Provider<Clock> provider2, Provider<Uploader> provider3, Provider<WorkScheduler> provider4, Provider<Config> provider5) {
		this.wallClockProvider = provider;
		this.monotonicClockProvider = provider2;
		this.uploaderProvider = provider3;
		this.workSchedulerProvider = provider4;
		this.configProvider = provider5;
	}

	public static TransportRuntimeFactory create(Provider<Clock> provider, Provider<Clock> provider2, Provider<Uploader> provider3, Provider<WorkScheduler> provider4, Provider<Config> provider5) {
		return new TransportRuntimeFactory(provider, provider2, provider3, provider4, provider5);
	}

	public static TransportRuntime newInstance(Clock clock, Clock clock2, Uploader uploader, WorkScheduler workScheduler, Config config) {
		return new TransportRuntime(clock, clock2, uploader, workScheduler, config);
	}

	@Override // ac.Provider
	public TransportRuntime get() {
		return newInstance(this.wallClockProvider.get(), this.monotonicClockProvider.get(), this.uploaderProvider.get(), this.workSchedulerProvider.get(), this.configProvider.get());
	}
}
