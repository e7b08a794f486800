/*
 * Sends real requests through NewYRequest to a local HttpServer and checks what the server saw and
 * which callbacks ran, in what order and on which thread. The handler logs each request's method,
 * URI, body and Authorization header into seen, and picks its reply by path. The callbacks log
 * into events, which await drains while idling the main looper. The tests cover query and body
 * encoding, the timeout reset by getInstance, failures by body code, HTTP status and refused
 * connection, the thread chosen by the context type, and decryption of an AES answer.
 */
package com.norbenor.net2;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.norbenor.base.BaseApp;
import com.norbenor.base.YBaseBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The test application supplies BaseApp's header map, so every request should carry its
 * Authorization value.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NewYRequestTest.HeaderApp.class)
public class NewYRequestTest {
    /** The app's headers, as MyApp fills them after sign-in. */
    public static class HeaderApp extends BaseApp {
        @Override
        public Map<Object, Object> getHeaderMap() {
            return Collections.singletonMap("Authorization", "Bearer t1");
        }
    }

    /**
     * A bare Service, used only as a context that is neither an activity nor the application.
     */
    public static class TestService extends Service {
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

    private HttpServer server;
    private final List<String> seen = new CopyOnWriteArrayList<>();
    private final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * The shared instance; getInstance also resets the timeout, as the timeout test shows.
     */
    private final NewYRequest request = NewYRequest.getInstance();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which url reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) + " "
                    + exchange.getRequestHeaders().getFirst("Authorization"));
            // /no answers with code 500 in the body but HTTP 200, /enc with an encrypted ok body,
            // and any other path with plain ok. Only /err changes the HTTP status, to 500.
            String answer = path.equals("/no") ? "{\"code\":500,\"msg\":\"no\"}"
                    : path.equals("/enc") ? encrypt("{\"code\":200,\"msg\":\"secret\"}") : "{\"code\":200,\"msg\":\"ok\"}";
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(path.equals("/err") ? 500 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Encrypts the way a decoding request expects: AES in ECB mode with CryptUtil.AES_KEY, then
     * Base64.
     */
    private static String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(CryptUtil.AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * Takes alternating keys and values; a null value is kept in the map, which the post test
     * relies on.
     */
    private static HashMap<String, String> params(String... kv) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        return map;
    }

    /**
     * Tags each event with the thread it ran on.
     */
    private static String thread() {
        return Looper.myLooper() == Looper.getMainLooper() ? " main" : " other";
    }

    /** Runs the main looper until n callbacks came, and gives them. */
    private List<String> await(int n) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (events.size() < n && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // A copy is taken and events cleared so the next await counts from zero. The list is
        // copy-on-write because callbacks may add to it from the network thread.
        List<String> got = asList(events.toArray(new String[0]));
        events.clear();
        return got;
    }

    private final IHttpCallBack<YBaseBean> beanCallBack = new IHttpCallBack<YBaseBean>() {
        @Override
        public void onSuccess(Call call, YBaseBean data) {
            events.add("success " + data.msg + thread());
        }

        @Override
        public void onFail(Call call, Exception e) {
            events.add("fail " + e.getClass().getSimpleName() + thread());
        }
    };

    /**
     * The decode argument is what shouldDecode reports, which decides whether the answer is
     * decrypted before parsing.
     */
    private CallBack recorder(Context context, boolean decode) {
        return new CallBack(context) {
            public void onResult(String result) { events.add("result " + result); }
            public void onResultOk(Object result) { events.add("ok " + ((YBaseBean) result).msg + thread()); }
            public void onNull() { events.add("null"); }
            public void onNetError() { events.add("netError"); }
            public void onHttpError(int code, Response response) { events.add("httpError " + code); }
            public boolean shouldDecode() { return decode; }
        };
    }

    @Test
    public void getWithCallBackFromActivityParsesAndAnswersOnMainThread() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        request.get(activity, url("/user"), YBaseBean.class, params("id", "7"), recorder(activity, false));
        // onResult gets the raw body first, then onResultOk gets the parsed bean on the main
        // thread.
        assertEquals(asList("result {\"code\":200,\"msg\":\"ok\"}", "ok ok main"), await(2));
        // The double space is the empty body of a GET.
        assertEquals("GET /user?id=7  Bearer t1", seen.get(0));
    }

    @Test
    public void urlsTakeTheParamsAfterWhatTheyHold() throws Exception {
        // The url already has a query, so the params join it with &.
        request.get(null, url("/a?x=1"), YBaseBean.class, params("k", "v"), beanCallBack);
        assertEquals(asList("success ok main"), await(1));
        // a post keeps its url and sends the fields in the body, leaving out null values
        request.post(url("/b"), YBaseBean.class, params("k", "v w", "n", null), beanCallBack);
        await(1);
        // a get's values are encoded, so & = # and spaces stay inside the value
        request.get(null, url("/c"), YBaseBean.class, params("q", "a b&c=d#e"), beanCallBack);
        await(1);
        // In the post body the space becomes %20, while in a get's query it becomes +.
        assertEquals(asList("GET /a?x=1&k=v  Bearer t1", "POST /b k=v%20w Bearer t1",
                "GET /c?q=a+b%26c%3Dd%23e  Bearer t1"), seen);
    }

    @Test
    public void timeOutHoldsUntilTheNextGetInstance() {
        NewYRequest.setTimeOut(60);
        // 60 seconds becomes a 60000 ms read timeout on the shared client.
        assertEquals(60000, NewYRequest.okHttpClient.readTimeoutMillis());
        NewYRequest.getInstance();
        // After getInstance the read timeout is back to 15000 ms.
        assertEquals(15000, NewYRequest.okHttpClient.readTimeoutMillis());
    }

    @Test
    public void failuresReachTheCallbacksOnTheContextsThread() throws Exception {
        // the answer's type comes from the callback when no class is given
        request.get(null, url("/ok"), null, params(), beanCallBack);
        assertEquals(asList("success ok main"), await(1));
        // The HTTP status is 200 but the body's code is 500, and that still ends in onFail.
        request.post(url("/no"), YBaseBean.class, params(), beanCallBack);
        assertEquals(asList("fail NullPointerException main"), await(1));
        // An HTTP 500 status reaches onFail as NetworkErrorException.
        request.post(url("/err"), YBaseBean.class, params(), beanCallBack);
        assertEquals(asList("fail NetworkErrorException main"), await(1));
        int closed;
        // Opening and then closing a socket leaves a port with nothing listening, so the request
        // is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        String refused = "http://127.0.0.1:" + closed + "/ok";
        request.get(null, refused, YBaseBean.class, params(), beanCallBack);
        // The exception type depends on the platform's connection error, so only its shape is
        // matched.
        assertTrue(await(1).get(0).matches("fail .*Exception main"));
        // a Service gets its answer on the network thread
        Service service = Robolectric.buildService(TestService.class).create().get();
        request.get(service, url("/ok"), YBaseBean.class, params(), beanCallBack);
        assertEquals(asList("success ok other"), await(1));

        Context app = RuntimeEnvironment.getApplication();
        request.post(app, url("/no"), YBaseBean.class, params(), beanCallBack);
        assertEquals(asList("fail NullPointerException main"), await(1));
        // With a CallBack, an HTTP 500 gives onHttpError with the code, then onNull.
        request.get(app, url("/err"), YBaseBean.class, params(), recorder(app, false));
        assertEquals(asList("httpError 500", "null"), await(2));
        request.get(app, refused, YBaseBean.class, params(), recorder(app, false));
        // A refused connection gives onNull first, then onNetError.
        assertEquals(asList("null", "netError"), await(2));
    }

    @Test
    public void decodeFlagDecryptsTheAnswerBeforeParsing() throws Exception {
        request.post(url("/enc"), YBaseBean.class, params(), beanCallBack, true);
        assertEquals(asList("success secret main"), await(1));
        request.post(url("/enc"), YBaseBean.class, params(), beanCallBack, false);
        // Without decoding, the Base64 text is parsed as JSON and fails.
        assertEquals(asList("fail JsonSyntaxException main"), await(1));
        Context app = RuntimeEnvironment.getApplication();
        request.get(app, url("/enc"), YBaseBean.class, params(), recorder(app, true));
        // With shouldDecode true, onResult already gets the decrypted text.
        assertEquals(asList("result {\"code\":200,\"msg\":\"secret\"}", "ok secret main"), await(2));
    }
}
