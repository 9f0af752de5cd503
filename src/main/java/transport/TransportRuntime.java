/*
 * Process-wide entry point for sending transport events. initialize builds one RuntimeComponent
 * from a Context and stores it in a static field, and getInstance reads the TransportRuntime from
 * it. newFactory turns a Destination into a TransportImpl bound to this runtime. send turns a
 * SendRequest into an EventInternal stamped with both clocks and schedules it with the Scheduler.
 */
package transport;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.TransportFactory;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.Destination;
import com.google.android.datatransport.runtime.EncodedDestination;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.Scheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.time.Clock;

public class TransportRuntime implements TransportApi {
	/**
	 * volatile makes the double-checked write in initialize visible to getInstance on other
	 * threads.
	 */
	private static volatile RuntimeComponent instance;
	private final Clock wallClock;
	private final Clock monotonicClock;
	private final Scheduler uploader;
	private final Uploader workScheduler;

	TransportRuntime(Clock wallClock, Clock monotonicClock, Scheduler uploader, Uploader workScheduler, WorkInitializer metadataRepository) {
		this.wallClock = wallClock;
		this.monotonicClock = monotonicClock;
		this.uploader = uploader;
		this.workScheduler = workScheduler;
		// Runs in the constructor, so every new runtime asks the WorkInitializer to schedule its
		// contexts.
		metadataRepository.ensureContextsScheduled();
	}

	private EventInternal createJobInfo(SendRequest request) {
		// The wall clock supplies the event time and the monotonic clock the uptime.
		return EventInternal.builder().setEventMillis(this.wallClock.getTime()).setUptimeMillis(this.monotonicClock.getTime()).setTransportName(request.getTransportName()).setEncodedPayload(new EncodedPayload(request.getEncoding(), request.getPayload())).setCode(request.getEvent().getCode()).build();
	}

	public static TransportRuntime getInstance() {
		RuntimeComponent currentInstance = instance;
		if (currentInstance == null) {
			// Calling getInstance before initialize fails here.
			throw new IllegalStateException("Not initialized!");
		}
		return currentInstance.getTransportRuntime();
	}

	private static Set<Encoding> encodingsOf(Destination event) {
		// A plain Destination falls back to the single "proto" encoding.
		return event instanceof EncodedDestination ? Collections.unmodifiableSet(((EncodedDestination) event).getSupportedEncodings()) : Collections.singleton(Encoding.of("proto"));
	}

	public static void initialize(Context context) {
		// Only the first call builds the component; later calls ignore their Context.
		if (instance == null) {
			synchronized (TransportRuntime.class) {
				if (instance == null) {
					instance = DaggerRuntimeComponent.builder().applicationContext(context).build();
				}
			}
		}
	}

	@Override // transport.TransportApi
	public void send(SendRequest request, TransportScheduleCallback sendCallback) {
		// The context's priority is set from the event's priority before scheduling.
		this.uploader.schedule(request.getTransportContext().withPriority(request.getEvent().getPriority()), createJobInfo(request), sendCallback);
	}

	public Uploader getWorkScheduler() {
		return this.workScheduler;
	}

	public TransportFactory newFactory(Destination event) {
		return new TransportImpl(encodingsOf(event), TransportContext.builder().setBackendName(event.getName()).setExtras(event.getExtras()).build(), this);
	}
}
