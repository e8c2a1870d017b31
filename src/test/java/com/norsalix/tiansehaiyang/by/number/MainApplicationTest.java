/*
 * Checks under Robolectric that the running application is a MainApplication with a global
 * context. It also checks that the shared OkHttpUtils client is already configured at startup: a
 * request sent through it to a throwaway local HttpServer must arrive with a User-Type header of
 * MOBILE.
 */
package com.norsalix.tiansehaiyang.by.number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.norsalix.tiansehaiyang.by.number.core.base.BaseApplication;
import com.sun.net.httpserver.HttpServer;
import com.zhy.http.okhttp.OkHttpUtils;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void startSetsUpHttpClient() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertNotNull(BaseApplication.getAppContext());

        AtomicReference<String> userType = new AtomicReference<>();
        // Binding port 0 lets the OS pick a free port, which is read back through getAddress. The
        // handler runs on the server's own thread, so it records the header into an
        // AtomicReference.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            userType.set(exchange.getRequestHeaders().getFirst("User-Type"));
            // A response length of -1 means no body, so the call completes on the status line and
            // headers alone.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/ping";
            try (Response response = OkHttpUtils.getInstance().getOkHttpClient()
                    .newCall(new Request.Builder().url(url).build()).execute()) {
                assertEquals(200, response.code());
            }
        } finally {
            server.stop(0);
        }
        // The handler stores the header before it sends the 200. By the time the client has its
        // response, the reference is already set.
        assertEquals("MOBILE", userType.get());
    }
}
