/*
 * Runs one Retrofit call the way the app's screens do and checks which BaseObserver callback it
 * reaches. The service comes from ApiServiceFactory and points at a MockWebServer, its stream
 * passes through RxHelper.observableIO2Main, and a BaseObserver consumes it. The Robolectric
 * config puts TokenApp in place so the header map carries a known token. call() fills the shared
 * result array, and the single test sends three responses in turn on one server, reading each
 * outcome before it enqueues the next.
 */
package com.norbenor.net3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norbenor.base.BaseApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.http.GET;

/**
 * A request made as the screens make theirs: ApiServiceFactory's service, RxHelper, BaseObserver.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseObserverTest.TokenApp.class)
public class BaseObserverTest {

    /** The app's part: the signed-in user's token in the header map. */
    public static class TokenApp extends BaseApp {
        @Override
        public Map<Object, Object> getHeaderMap() {
            Map<Object, Object> map = new HashMap<>();
            map.put("Authorization", "Bearer tok-1");
            return map;
        }
    }

    public interface Service {
        @GET("kuaichuan-api/app/user/userInfo")
        Observable<NewBaseBean<String>> userInfo();
    }

    private MockWebServer server;
    /**
     * Slots the observer fills: [0] which callback ran, [1] the data or the throwable, [2] the
     * error code, [3] the error message. Only [0] is cleared before each call, so [2] and [3] keep
     * the values from an earlier failure.
     */
    private final Object[] result = new Object[4];

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void call() throws InterruptedException {
        result[0] = null;
        ApiServiceFactory.getApiService(Service.class, server.url("/").toString()).userInfo()
                .compose(RxHelper.observableIO2Main())
                .subscribe(new BaseObserver<NewBaseBean<String>>() {
                    @Override
                    public void onSuccess(NewBaseBean<String> bean) {
                        result[0] = "success";
                        result[1] = bean.getData();
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String errorMsg) {
                        result[0] = "failure";
                        result[1] = e;
                        result[2] = errorCode;
                        result[3] = errorMsg;
                    }
                });
        // Polls up to 500 times at 10 ms, about 5 s in all. The request runs off the test thread,
        // and work queued for the main looper runs only when idle() is called here.
        for (int i = 0; i < 500 && result[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void failingBeanGoesToOnFailureWithItsCodeAndMsgAndTheTokenIsSent() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":401,\"msg\":\"登录已失效\",\"data\":null}"));
        call();
        assertEquals("failure", result[0]);
        // A body with code 401 counts as a failure although the HTTP status is 200. The throwable
        // is null because nothing was thrown; only the bean's code and msg are passed on.
        assertNull(result[1]);
        assertEquals(401, result[2]);
        assertEquals("登录已失效", result[3]);
        // takeRequest returns the earliest recorded request, so this checks the 401 call, and its
        // Authorization header comes from TokenApp.
        RecordedRequest request = server.takeRequest();
        assertEquals("/kuaichuan-api/app/user/userInfo", request.getPath());
        assertEquals("Bearer tok-1", request.getHeader("Authorization"));

        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":\"d\"}"));
        call();
        assertEquals("success", result[0]);
        assertEquals("d", result[1]);

        // An HTTP 500 reaches onFailure as a retrofit2.HttpException, with code -1 and a message
        // that ends in the status.
        server.enqueue(new MockResponse().setResponseCode(500));
        call();
        assertEquals("failure", result[0]);
        assertTrue(result[1] instanceof retrofit2.HttpException);
        assertEquals(-1, result[2]);
        assertEquals("网络请求失败 500", result[3]);
    }
}
