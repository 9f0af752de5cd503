/*
 * Abstract component exposing an EventStore and a TransportRuntime, built through its Builder from
 * an application Context; closing it closes only the EventStore.
 */
package transport;

import android.content.Context;

import java.io.Closeable;
import java.io.IOException;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

abstract class RuntimeComponent implements Closeable {
	abstract EventStore getEventStore();

	abstract TransportRuntime getTransportRuntime();

	@Override // java.io.Closeable, java.lang.AutoCloseable
	public void close() throws IOException {
		getEventStore().close();
	}

	/**
	 * build is called after applicationContext, as TransportRuntime.initialize does.
	 */
	interface Builder {
		RuntimeComponent build();

		Builder applicationContext(Context context);
	}

	RuntimeComponent() {
	}
}
