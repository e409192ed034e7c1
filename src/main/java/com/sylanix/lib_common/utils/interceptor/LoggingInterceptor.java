/*
 * An OkHttp interceptor that logs the method and URL before handing the request down the chain,
 * then the status code and elapsed time once a response comes back; if proceed throws, only the
 * request line is logged.
 */
package com.sylanix.lib_common.utils.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request line and how long its answer took (debug builds).
 */
public class LoggingInterceptor implements Interceptor {

    private static final String TAG = "LoggingI";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        // Nanoseconds are truncated to whole milliseconds: 2,750,000 ns logs as 2ms.
        long tookMs = (System.nanoTime() - start) / 1_000_000L;
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms)");
        return response;
    }
}
