/*
 * Checks that clicks from an upload the server rejects are not lost. A local HTTP server records
 * each request body, and the backend system property points the strategy at it. A pending batch is
 * seeded in SPUtil under key_store_click_event. The test expects a failed upload and a failed
 * callback to keep the batch plus newer clicks, and the next successful upload to carry them all
 * and clear the stored key.
 */
package com.norralix.app.storage.TJSubmitStrategy;

import android.os.Looper;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.request.ClickEvent;
import com.norralix.app.network.mode.request.RequestClickEvent;
import com.norralix.app.util.SPUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EventSubmitStrategyTest {

    @Test
    public void clicksOfAFailedUploadAreSentByTheNextOne() throws Exception {
        BlockingQueue<String> bodies = new LinkedBlockingQueue<>();
        // A one-element array, because the handler lambda may only capture effectively final
        // locals; it reads the current status on each request, so setting it to 200 later changes
        // the next answer.
        int[] status = {500};
        // Port 0 lets the system pick a free port, which is read back below through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                bodies.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            exchange.sendResponseHeaders(status[0], -1);
            exchange.close();
        });
        server.start();
        // The earlier value is kept so the finally block can restore it for later tests.
        String backend = System.getProperty(ApiClient.BACKEND_PROPERTY);
        System.setProperty(ApiClient.BACKEND_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            EventSubmitStrategy strategy = new EventSubmitStrategy();
            SPUtil.putObject("key_store_click_event",
                    new RequestClickEvent().setItems(Collections.singletonList(new ClickEvent().setClickEvent("stored"))));
            strategy.addClickEvent(new ClickEvent().setClickEvent("sent"));

            // the server answers 500: the stored batch keeps the click sent with it
            strategy.upload();
            // poll returns null after 20 seconds without a request, which the following assert
            // reports.
            String first = bodies.poll(20, TimeUnit.SECONDS);
            assertNotNull(first);
            assertTrue(first, first.contains("stored") && first.contains("sent"));

            // a call that fails keeps the batch and adds the click made since
            strategy.addClickEvent(new ClickEvent().setClickEvent("later"));
            // Calls the failure path directly with a null call, as if the network had failed.
            new ClickEventCallback(strategy).onFailure(null, new IOException("no network"));

            status[0] = 200;
            strategy.upload();
            String second = bodies.poll(20, TimeUnit.SECONDS);
            assertNotNull(second);
            assertTrue(second, second.contains("stored") && second.contains("sent") && second.contains("later"));
            // Runs the main looper and sleeps 50 ms up to 100 times, about five seconds, stopping
            // as soon as the stored batch is gone.
            for (int i = 0; i < 100 && null != SPUtil.getString("key_store_click_event"); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertNull(SPUtil.getObject("key_store_click_event", RequestClickEvent.class));
        } finally {
            if (backend == null) {
                System.clearProperty(ApiClient.BACKEND_PROPERTY);
            } else {
                System.setProperty(ApiClient.BACKEND_PROPERTY, backend);
            }
            server.stop(0);
        }
    }
}
