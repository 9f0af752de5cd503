/*
 * Robolectric tests of the transport runtime built by the Dagger component. An event scheduled
 * through a CCT transport is stored as pending until uploaded. A transport with an encoding the
 * destination does not support is refused when created. The first test registers the discovery
 * service's metadata with the shadow package manager, so the runtime can map the backend name cct
 * to its factory. It then waits on a latch for the schedule callback before asking the event store
 * for pending events.
 */
package transport;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Event;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransportRuntimeTest {

    @Test
    public void storesAnEventScheduledThroughAFactoryUntilItsBackendUploadsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The backend a destination names is found in the discovery service's metadata, as the library's manifest declares it.
        ServiceInfo discovery = new ServiceInfo();
        discovery.packageName = app.getPackageName();
        discovery.name = TransportBackendDiscovery.class.getName();
        discovery.metaData = new Bundle();
        discovery.metaData.putString("backend:com.google.android.datatransport.cct.CctBackendFactory", "cct");
        shadowOf(app.getPackageManager()).addOrUpdateService(discovery);

        RuntimeComponent component = DaggerRuntimeComponent.builder().applicationContext(app).build();
        CountDownLatch scheduled = new CountDownLatch(1);
        // A one-element array lets the lambda hand back the callback's exception; null means the
        // schedule succeeded.
        Exception[] failure = new Exception[1];
        component.getTransportRuntime().newFactory(CCTDestination.INSTANCE)
                .getTransport("LICENCE_LOG", String.class, Encoding.of("json"), s -> s.getBytes(StandardCharsets.UTF_8))
                .schedule(Event.ofData("opened"), e -> {
                    failure[0] = e;
                    scheduled.countDown();
                });

        // Scheduling finishes asynchronously, so the latch waits up to ten seconds for the
        // callback.
        assertTrue(scheduled.await(10, TimeUnit.SECONDS));
        assertNull(failure[0]);
        // The lookup context must equal the one the event was stored under: backend cct, the
        // destination's extras and default priority.
        TransportContext cct = TransportContext.builder().setBackendName("cct")
                .setExtras(CCTDestination.INSTANCE.getExtras()).setPriority(Priority.DEFAULT).build();
        assertTrue(component.getEventStore().hasPendingEventsFor(cct));
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesAnEncodingTheDestinationDoesNotTake() {
        RuntimeComponent component = DaggerRuntimeComponent.builder().applicationContext(RuntimeEnvironment.getApplication()).build();
        // The destination does not list xml among its encodings, so getTransport throws
        // IllegalArgumentException before any event exists.
        component.getTransportRuntime().newFactory(CCTDestination.INSTANCE)
                .getTransport("LICENCE_LOG", String.class, Encoding.of("xml"), s -> s.getBytes(StandardCharsets.UTF_8));
    }
}
