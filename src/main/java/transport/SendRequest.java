/*
 * Carries one event, with its transport context, transport name, payload transformer and encoding,
 * to the runtime; getPayload serializes the event's payload only when asked.
 */
package transport;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.runtime.TransportContext;

/** One event sent through a transport, with where it goes and how its payload is encoded. */
final class SendRequest {
	private final TransportContext transportContext;
	private final String transportName;
	private final Event<?> event;
	private final Transformer<?, byte[]> transformer;
	private final Encoding encoding;

	<T> SendRequest(TransportContext transportContext, String transportName, Event<T> event, Transformer<T, byte[]> transformer, Encoding encoding) {
		this.transportContext = transportContext;
		this.transportName = transportName;
		this.event = event;
		this.transformer = transformer;
		this.encoding = encoding;
	}

	TransportContext getTransportContext() {
		return transportContext;
	}

	String getTransportName() {
		return transportName;
	}

	Event<?> getEvent() {
		return event;
	}

	Encoding getEncoding() {
		return encoding;
	}

	/**
	 * Each call runs the transformer again; nothing is cached. The unchecked cast holds because
	 * the constructor takes the event and the transformer with the same type T.
	 */
	@SuppressWarnings("unchecked")
	byte[] getPayload() {
		return ((Transformer<Object, byte[]>) transformer).apply(event.getPayload());
	}
}
