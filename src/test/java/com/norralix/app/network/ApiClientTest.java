/*
 * Unit checks of ApiClient's reply handling, run on Robolectric with a plain activity open so that
 * any screen it starts can be read back. Result codes in ResponseStatus bodies and HTTP codes go
 * through ApiClient's checks. ApiCallback is driven by calling onResponse with built Retrofit
 * responses and recording which method it chose. HttpUtil.getJson runs against a local HTTP
 * server, and toBackend is checked with and without the backend property; 603 and 602 also start
 * the login screen, read back by nextScreen.
 */
package com.norralix.app.network;

import android.app.Activity;
import android.content.Intent;

import com.norralix.app.base.AppEnvironment;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.board.BoardTesting;
import com.norralix.app.network.mode.response.ResponseStatus;
import com.norralix.app.util.HttpCallbackListener;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private Activity screen;

    @Before
    public void openScreen() {
        // setup() takes the activity through create, start and resume, so it can start other
        // activities during the test.
        screen = Robolectric.buildActivity(BaseStatusBarActivity.class).setup().get();
    }

    /**
     * Builds the status with Gson from JSON text, with result as a string and timestamp as a
     * number, as a server reply carries them.
     */
    private static ResponseStatus status(String result, long timestamp) {
        return new com.google.gson.Gson().fromJson("{\"result\":\"" + result + "\",\"timestamp\":" + timestamp + "}",
                ResponseStatus.class);
    }

    private String nextScreen() {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call sees only
        // activities started since the last call; null means none.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void replyResultCodes() {
        assertTrue(ApiClient.isSuccess(status("200", 1700000000000L)));
        // A 200 result also stores the reply's timestamp in AppEnvironment.startTime.
        assertEquals(1700000000000L, AppEnvironment.startTime);
        assertNull(nextScreen());

        assertFalse(ApiClient.isSuccess(status("500", 0)));
        assertNull(nextScreen());

        // 603: the login is gone, the login screen opens
        assertFalse(ApiClient.isSuccess(status("603", 0)));
        assertEquals("com.norralix.app.activity.QuickloginActivity", nextScreen());

        // 606 is reported by isSessionConflict, separately from isSuccess.
        assertTrue(ApiClient.isSessionConflict(status("606", 0)));
        assertFalse(ApiClient.isSuccess(null));
    }

    @Test
    public void httpCodes() {
        // 204 passes; 401 and 500 fail without opening a screen, while 602 fails and also starts
        // the login screen.
        assertTrue(ApiClient.isSuccessCode(204));
        assertFalse(ApiClient.isSuccessCode(401));
        assertFalse(ApiClient.isSuccessCode(500));
        assertNull(nextScreen());
        assertFalse(ApiClient.isSuccessCode(602));
        assertEquals("com.norralix.app.activity.QuickloginActivity", nextScreen());
    }

    /** Records which way ApiCallback routed a reply. */
    private static class Recorder extends ApiCallback<ResponseStatus> {
        String outcome;

        @Override
        public void onSuccess(Call<ResponseStatus> call, Response<ResponseStatus> response) {
            outcome = "success";
        }

        @Override
        public void onFailure(Call<ResponseStatus> call, Throwable t) {
            outcome = "failure";
        }
    }

    /**
     * Calls onResponse directly with a null call and returns which of the two methods ran; null if
     * neither did.
     */
    private static String route(Response<ResponseStatus> response) {
        Recorder recorder = new Recorder();
        recorder.onResponse(null, response);
        return recorder.outcome;
    }

    @Test
    public void apiCallbackRoutesByResult() {
        assertEquals("success", route(Response.success(status("200", 0))));
        assertEquals("failure", route(Response.success(status("404", 0))));
        assertEquals("failure", route(Response.success(status("500", 0))));
        // An HTTP 500 whose body is not a ResponseStatus also goes to onFailure.
        assertEquals("failure", route(Response.error(500,
                ResponseBody.create(MediaType.parse("application/json"), "{}"))));
        // None of the replies so far opened a screen; only 603 below does.
        assertNull(nextScreen());
        assertEquals("failure", route(Response.success(status("603", 0))));
        assertEquals("com.norralix.app.activity.QuickloginActivity", nextScreen());
    }

    @Test
    public void apiCallbackFailsOnReplyWithoutResult() {
        // A body with no result field, only an item object, is routed to onFailure.
        assertEquals("failure", route(Response.success(
                new com.google.gson.Gson().fromJson("{\"item\":{}}", ResponseStatus.class))));
    }

    @Test
    public void jsonGetHandsASuccessfulBodyWithCodeLikeDigitsToTheListener() throws Exception {
        // The body holds numbers that look like status codes, yet with HTTP 200 the listener must
        // get it unchanged in onFinish.
        byte[] body = "{\"status\":100,\"message\":\"ok\",\"date\":\"2017-02-03\",\"id\":12021}"
                .getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the server take any free port, read back through getAddress to build the
        // request URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Single-element arrays let the handler and the listener, which run on other threads, pass
        // values back to the test.
        final String[] method = new String[1];
        server.createContext("/", exchange -> {
            method[0] = exchange.getRequestMethod();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        final String[] outcome = new String[1];
        try {
            HttpUtil.getJson(screen, "http://127.0.0.1:" + server.getAddress().getPort() + "/quote", null,
                    new HttpCallbackListener() {
                        @Override
                        public void onFinish(String response) {
                            outcome[0] = "finish " + response;
                        }

                        @Override
                        public void onError(String errorMsg) {
                            outcome[0] = "error " + errorMsg;
                        }
                    });
            // The server is stopped in finally even if the wait fails.
            BoardTesting.until(() -> outcome[0] != null);
        } finally {
            server.stop(0);
        }
        assertEquals("GET", method[0]);
        assertEquals("finish " + new String(body, StandardCharsets.UTF_8), outcome[0]);
    }

    @Test
    public void backendPropertyRewritesHostOnly() {
        HttpUrl url = HttpUrl.parse("https://news.service.example/wodecoin/api/balance?pageNum=2");
        System.clearProperty(ApiClient.BACKEND_PROPERTY);
        assertEquals(url, ApiClient.toBackend(url));
        System.setProperty(ApiClient.BACKEND_PROPERTY, "http://127.0.0.1:8123");
        try {
            // Only scheme, host and port come from the property; the path and query are kept, so
            // the https URL becomes http at the property's host and port.
            assertEquals("http://127.0.0.1:8123/wodecoin/api/balance?pageNum=2", ApiClient.toBackend(url).toString());
        } finally {
            System.clearProperty(ApiClient.BACKEND_PROPERTY);
        }
    }
}
