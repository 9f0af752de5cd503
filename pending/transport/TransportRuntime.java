package transport;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

import m4.Clock;
import i4.Uploader;
import j4.WorkScheduler;
import j4.Config;
import z3.Encoding;
import z3.SendCallback;
import z3.Transport;

public class TransportRuntime implements TransportApi {
	private static volatile RuntimeComponent instance;
	private final Clock wallClock;
	private final Clock monotonicClock;
	private final Uploader uploader;
	private final WorkScheduler workScheduler;

	TransportRuntime(Clock wallClock, Clock monotonicClock, Uploader uploader, WorkScheduler workScheduler, Config metadataRepository) {
		this.wallClock = wallClock;
		this.monotonicClock = monotonicClock;
		this.uploader = uploader;
		this.workScheduler = workScheduler;
		metadataRepository.c();
	}

	private JobInfo createJobInfo(SendRequest request) {
		return JobInfo.a().i(this.wallClock.a()).k(this.monotonicClock.a()).j(request.g()).h(new EventPayload(request.b(), request.d())).g(request.c().a()).d();
	}

	public static TransportRuntime getInstance() {
		RuntimeComponent currentInstance = instance;
		if (currentInstance == null) {
			throw new IllegalStateException("Not initialized!");
		}
		return currentInstance.getTransportRuntime();
	}

	private static Set<Encoding> encodingsOf(Event event) {
		return event instanceof EncodingAware ? Collections.unmodifiableSet(((EncodingAware) event).a()) : Collections.singleton(Encoding.b("proto"));
	}

	public static void initialize(Context context) {
		if (instance == null) {
			synchronized (TransportRuntime.class) {
				if (instance == null) {
					instance = DaggerRuntimeComponent.c().applicationContext(context).build();
				}
			}
		}
	}

	@Override // transport.TransportApi
	public void send(SendRequest request, SendCallback sendCallback) {
		this.uploader.a(request.f().f(request.c().c()), createJobInfo(request), sendCallback);
	}

	public WorkScheduler getWorkScheduler() {
		return this.workScheduler;
	}

	public Transport newFactory(Event event) {
		return new TransportImpl(encodingsOf(event), EventContext.a().b(event.getName()).c(event.getExtras()).a(), this);
	}
}
