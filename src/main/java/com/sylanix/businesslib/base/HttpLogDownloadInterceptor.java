/*
 * Records one line per HTTP call as a StatisticsHttp event: the request method, URL and protocol,
 * optional request headers, then the response status with timing and the response headers.
 * Everything accumulates in one builder, so each call writes one record, and a failed call writes
 * its record before the exception is rethrown.
 */
package com.sylanix.businesslib.base;

import com.sylanix.aoplib.aspect.statistics.event.StatisticsHttp;
import com.sylanix.lib_common.BuildConfig;
import com.sylanix.lib_common.data.store.MMKVStore;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求日志打印
 */
public class HttpLogDownloadInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {
        StringBuilder builder = new StringBuilder();
        Request request = chain.request();
        Connection connection = chain.connection();

        // chain.connection() is null in application interceptors, so only a bare separator is
        // written in that case.
        builder.append("--> " + request.method() + ' ' + request.url() + (connection != null ? " | " + connection.protocol() : " | "));

        // Release builds log everything; debug builds read both flags from MMKV with a default of
        // off, so by default they log only the request line and the end marker.
        boolean logBasicInfo = true;
        boolean logBody = true;

        if (BuildConfig.DEBUG) {
            logBasicInfo = MMKVStore.INSTANCE.getValue("net_log_header", false);
            logBody = MMKVStore.INSTANCE.getValue("net_log_body", false);
        }
        //request头
        if (logBody) {
            Headers headers = request.headers();
            int i = 0;

            for (int count = headers.size(); i < count; ++i) {
                String name = headers.name(i);
                if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {


                    builder.append(name + ": " + headers.value(i) + " | ");
                }
            }

            builder.append("--> END " + request.method() + " | ");
        }

        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);

        } catch (Exception e) {
            // The partial log is written before rethrowing so failed calls are recorded too.
            builder.append("<-- HTTP FAILED: " + e + " | ");
            new StatisticsHttp(builder.toString()).write();
            throw e;
        }

        // Covers proceed through the rest of the chain and the network, truncated to whole
        // milliseconds.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        // response status line
        if (logBasicInfo) {
            builder.append("<-- " + response.code() + (response.message().isEmpty() ? "" : ' ' + response.message()) + ' ' + response.request().url() + " (" + tookMs + "ms) | ");
        }
        // response head
        if (logBody) {
            Headers headers = response.headers();
            int i = 0;

            for (int count = headers.size(); i < count; ++i) {
                builder.append(headers.name(i) + ": " + headers.value(i) + " | ");
            }
        }

        builder.append("<-- END HTTP");
        new StatisticsHttp(builder.toString()).write();
        return response;
    }


}
