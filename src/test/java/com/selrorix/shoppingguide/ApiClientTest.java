/*
 * Runs ApiClient against a stub API server under Robolectric and checks both the parsed data and
 * that callbacks arrive on the main thread.
 */
package com.selrorix.shoppingguide;

import static com.selrorix.shoppingguide.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.selrorix.apistub.ApiServer;
import com.selrorix.shoppingguide.util.net.ApiClient;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private ApiServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Turns the asynchronous call into a return value: the first callback stores its result, and
     * waitFor blocks until one is set.
     */
    private Object get(String path) {
        Object[] result = new Object[1];
        ApiClient.get(RuntimeEnvironment.getApplication(), path, new ApiClient.Callback() {
            @Override
            public void onSuccess(Object data) {
                // Off the main thread a marker string is stored instead, so the casts and
                // instanceof checks below fail.
                result[0] = Looper.myLooper() == Looper.getMainLooper() ? data : "off main";
            }

            @Override
            public void onFailure(Exception e) {
                result[0] = Looper.myLooper() == Looper.getMainLooper() ? e : "off main";
            }
        });
        waitFor(() -> result[0] != null);
        return result[0];
    }

    @Test
    public void deliversTheParsedAnswerAndAFailureOnTheMainThread() throws Exception {
        server = AppTestSupport.startServer();
        JSONArray classifies = (JSONArray) get("classify");
        assertEquals(5, classifies.length());
        assertEquals("美妆", classifies.getJSONObject(2).getString("name"));
        // An unknown path and, after the stop, the stopped server both end in onFailure.
        assertTrue(get("no_such_path") instanceof Exception);
        server.stop();
        assertTrue(get("classify") instanceof Exception);
    }
}
