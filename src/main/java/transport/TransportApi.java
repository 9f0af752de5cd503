package transport;

import com.google.android.datatransport.TransportScheduleCallback;

/** What a transport hands its requests to: the runtime (transport-runtime's TransportInternal). */
interface TransportApi {
	/**
	 * Implementations report the scheduling outcome through callback.
	 */
	void send(SendRequest request, TransportScheduleCallback callback);
}
