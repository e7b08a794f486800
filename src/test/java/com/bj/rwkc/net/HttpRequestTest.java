/*
 * Points the shared HttpRequest singleton at a local JDK HttpServer on a free port. The test
 * checks that the map is posted as JSON with Content-Type application/json, that a 200 gives the
 * body back, and that a 404 or a refused connection gives an empty string. The finally block puts
 * the original base URL back, so later tests are unaffected.
 */
package com.bj.rwkc.net;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    @Test
    public void postsJsonAndGivesTheBodyBackOnlyOn200() throws Exception {
        List<String> seen = new ArrayList<>();
        // Port 0 lets the system pick a free port; getAddress reports which one.
        HttpServer camera = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        camera.createContext("/", exchange -> {
            seen.add(exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("Content-Type") + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] answer = "{\"videos\":[]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/video_list") ? 200 : 404, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        camera.start();
        HttpRequest http = HttpRequest.getInstance();
        String cameraUrl = http.getBaseUrl();
        http.setBaseUrl("http://127.0.0.1:" + camera.getAddress().getPort());
        // Binding to port 0 reserves a port number. Closing the socket before the last request
        // leaves nothing listening on that port.
        try (ServerSocket closed = new ServerSocket(0)) {
            Map<String, String> map = new LinkedHashMap<>();
            map.put("c", "list");
            map.put("p", "/mnt/sdcard");
            assertEquals("{\"videos\":[]}", http.request("/video_list", map));
            // LinkedHashMap keeps c before p, so the JSON can be compared as an exact string.
            assertEquals("/video_list application/json {\"c\":\"list\",\"p\":\"/mnt/sdcard\"}", seen.get(0));
            assertEquals("", http.request("/no_such", map));
            http.setBaseUrl("http://127.0.0.1:" + closed.getLocalPort());
            closed.close();
            assertEquals("", http.request("/video_list", map));
        } finally {
            camera.stop(0);
            http.setBaseUrl(cameraUrl);
        }
    }
}
