/*
 * Creates transports bound to one transport context that pass each event to a TransportApi as a
 * SendRequest. A transport is refused when it is created if its encoding is not in the factory's
 * supported set; once created, its sends need no further check.
 */
package transport;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.TransportFactory;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.TransportContext;

import java.util.Set;

/** The factory newFactory returns: transports to one destination, in the encodings it accepts. */
final class TransportImpl implements TransportFactory {
	private final Set<Encoding> supportedEncodings;
	private final TransportContext transportContext;
	private final TransportApi transportApi;

	TransportImpl(Set<Encoding> supportedEncodings, TransportContext transportContext, TransportApi transportApi) {
		this.supportedEncodings = supportedEncodings;
		this.transportContext = transportContext;
		this.transportApi = transportApi;
	}

	@Override
	public <T> Transport<T> getTransport(String name, Class<T> payloadType, Transformer<T, byte[]> payloadTransformer) {
		// Without an explicit encoding the transport uses "proto", so this overload throws when
		// the supported set lacks it.
		return getTransport(name, payloadType, Encoding.of("proto"), payloadTransformer);
	}

	@Override
	public <T> Transport<T> getTransport(final String name, Class<T> payloadType, final Encoding payloadEncoding, final Transformer<T, byte[]> payloadTransformer) {
		if (!supportedEncodings.contains(payloadEncoding)) {
			throw new IllegalArgumentException(String.format("%s is not supported by this factory. Supported encodings are: %s.", payloadEncoding, supportedEncodings));
		}
		return new Transport<T>() {
			@Override
			public void send(Event<T> event) {
				// The empty callback drops the scheduling outcome, failures included.
				schedule(event, e -> { });
			}

			@Override
			public void schedule(Event<T> event, TransportScheduleCallback callback) {
				// Every call builds a fresh SendRequest from the captured name, transformer and
				// encoding.
				transportApi.send(new SendRequest(transportContext, name, event, payloadTransformer, payloadEncoding), callback);
			}
		};
	}
}
