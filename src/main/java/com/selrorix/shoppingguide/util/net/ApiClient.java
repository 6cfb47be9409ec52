/*
 * get builds the URL on the calling thread, runs fetch on a shared cached pool and posts exactly
 * one callback to the main thread through a Handler. fetch fails on a non-200 status or on a body
 * code other than 0. Callers therefore see either the data value or an exception.
 */
package com.selrorix.shoppingguide.util.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dataoke.shoppingguide.app1149403.R;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Gets JSON answers from the app's server (base URL in the api_base_url setting) off the main
 * thread, and delivers the answer's data or the failure on the main thread.
 */
public class ApiClient {

    public interface Callback {
        /**
         * data is the answer's "data": a JSONObject, a JSONArray or JSONObject.NULL.
         */
        void onSuccess(Object data);

        void onFailure(Exception e);
    }

    /**
     * Reuses idle threads and starts new ones as needed, so concurrent requests do not queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * path is relative to the base URL, with its query, e.g. "goods?cid=1&page=2".
     */
    public static void get(Context context, String path, final Callback callback) {
        // Plain concatenation: the path is not encoded here, so callers must encode query values,
        // for example with encode.
        final String url = context.getString(R.string.api_base_url) + path;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // fetch either returns or throws, so exactly one of the two posts runs.
                    final Object data = fetch(url);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(data);
                        }
                    });
                } catch (final Exception e) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(e);
                        }
                    });
                }
            }
        });
    }

    private static Object fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Connect timeout is 5 s and read timeout 10 s; a timeout throws and ends in onFailure.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            JSONObject json = new JSONObject(body.toString("UTF-8"));
            // A missing code reads as -1, so only an explicit 0 succeeds; the server's msg is put
            // into the failure.
            if (json.optInt("code", -1) != 0) {
                throw new IOException(json.optString("msg") + " " + url);
            }
            // A body without "data" gives null here.
            return json.opt("data");
        } finally {
            // Runs on success and on every failure.
            connection.disconnect();
        }
    }

    /**
     * Form encoding in UTF-8: "a b" becomes "a+b". UTF-8 is always supported, so the checked
     * exception is only rethrown unchecked.
     */
    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
