/*
 * Tests background helpers on the analytics side. A URL fetch hands its result to a scheduler
 * instead of calling back directly. A fetcher fills a shared reference with conditional properties
 * and wakes the waiting thread. A service task queues while no service is set. store is a fake
 * property source that returns fixed lists and throws RemoteException for the app id broken.
 */
package unnamed;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.*;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    /**
     * Two distinct single-bundle lists, so that assertSame can tell which store method answered.
     */
    private final List<Bundle> byApp = List.of(new Bundle());
    private final List<Bundle> byFilter = List.of(new Bundle());
    private final PropertyStore store = new PropertyStore() {
        @Override
        public List<Bundle> getConditionalProperties(String origin, String name, PropertyFilter filter) {
            return byFilter;
        }

        @Override
        public List<Bundle> getConditionalProperties(String appId, String origin, String name) throws RemoteException {
            if (appId.equals("broken")) {
                throw new RemoteException();
            }
            return byApp;
        }
    };

    /**
     * Runs the fetch on a worker thread and joins it for up to ten seconds. The callback must not
     * have fired yet, because delivery is queued on scheduled. Running the first queued Runnable
     * delivers tag, status, error, body and headers into result.
     */
    private List<Object> fetch(String address) throws Exception {
        List<Runnable> scheduled = new ArrayList<>();
        List<Object> result = new ArrayList<>();
        var worker = new Thread(new UrlFetchTask(new HttpEngine(scheduled::add), "tag", new URL(address),
                (tag, code, error, body, headers) -> result.addAll(Arrays.asList(tag, code, error, body, headers))));
        worker.start();
        worker.join(10000);
        assertTrue(result.isEmpty());
        scheduled.get(0).run();
        return result;
    }

    @Test
    public void urlFetchDeliversThroughTheScheduler() throws Exception {
        // Binds to loopback on port 0 so the system picks a free port. The handler sends two bytes
        // with an explicit length.
        var server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("hi".getBytes());
            exchange.close();
        });
        server.start();
        try {
            var result = fetch("http://127.0.0.1:" + server.getAddress().getPort() + "/a");
            assertEquals(Arrays.asList("tag", 200, null), result.subList(0, 3));
            assertEquals("hi", new String((byte[]) result.get(3)));
            // The header key is looked up with the spelling the JDK server sends, Content-length.
            assertEquals(List.of("2"), ((Map<?, ?>) result.get(4)).get("Content-length"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void urlFetchDeliversTheIOException() throws Exception {
        // Opening and then closing a socket gives a loopback port with nothing listening on it, so
        // the connection is refused.
        var closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        var result = fetch("http://127.0.0.1:" + closed.getLocalPort() + "/");
        // A failed fetch reports code 0 and the IOException, with a null body and null headers.
        assertEquals(0, result.get(1));
        assertTrue(result.get(2) instanceof IOException);
        assertEquals(Arrays.asList(null, null), result.subList(3, 5));
    }

    private Object properties(MeasurementService service, String appId) throws InterruptedException {
        var result = new AtomicReference<>();
        // Taking result's monitor before starting the fetcher means its notify cannot come before
        // wait. wait releases the monitor and returns on notify or after ten seconds.
        synchronized (result) {
            new Thread(new ConditionalPropertiesFetcher(service, result, appId, "app", "n", null)).start();
            result.wait(10000);
        }
        return result.get();
    }

    @Test
    public void propertiesFetcherFillsAndNotifies() throws Exception {
        var service = new MeasurementService();
        // Without a service the result is an empty list. With one, a non-empty appId uses the
        // app-id query and an empty appId the filter query, while a RemoteException gives an empty
        // list.
        assertEquals(List.of(), properties(service, "id"));
        service.service = store;
        assertSame(byApp, properties(service, "id"));
        assertSame(byFilter, properties(service, ""));
        assertEquals(List.of(), properties(service, "broken"));
    }

    @Test
    public void serviceTaskQueuesUntilConnected() {
        var measurement = new MeasurementService();
        List<byte[]> sent = new ArrayList<>();
        var task = new ServiceTask(new AppMeasurementDynamiteService(() -> measurement),
                bundle -> sent.add(bundle.getByteArray("bytes")), new EventParcel(new byte[] {7}), "app");
        // With measurement.service still null, the task is queued in pendingTasks instead of
        // sending.
        task.run();
        assertEquals(1, measurement.pendingTasks.size());
        measurement.service = store;
        // Once the service is set, RunnableTask drains the queue first, sending byte 7 before its
        // own runnable adds null, and then leaves pendingTasks null.
        new RunnableTask(measurement, () -> sent.add(null)).run();
        assertArrayEquals(new byte[] {7}, sent.get(0));
        assertNull(measurement.pendingTasks);
        // With availability status 2, the task sends an empty byte array instead of the event
        // bytes.
        measurement.utils.serviceAvailabilityStatus = 2;
        task.run();
        assertArrayEquals(new byte[0], sent.get(2));
    }
}
