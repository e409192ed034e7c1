package com.sylanix.lib_common.data.network;

import com.sylanix.lib_common.aliyunLog.AliYunLogUtil;
import com.sylanix.lib_common.aliyunLog.bean.PDLogNetwork;

import java.io.IOException;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Keeps each response weakly, so that a body that later fails to parse can be traced back to its
 * request (CustomConverterFactory), and reports HTTP failures to the remote log.
 */
public class AliYunLogInterceptor implements Interceptor {

    public static final Set<Response> weakSet = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<Response, Boolean>()));

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            report(request, "请求失败:" + e.getClass().getSimpleName() + " " + e.getMessage());
            throw e;
        }
        weakSet.add(response);
        if (!response.isSuccessful()) {
            report(request, "http code:" + response.code());
        }
        return response;
    }

    private void report(Request request, String message) {
        try {
            AliYunLogUtil.INSTANCE.create(PDLogNetwork.HttpCore)
                    .addUrl(request.url().toString())
                    .addMessage(message)
                    .report();
        } catch (Throwable ignored) {
            // Logging must never break the request itself.
        }
    }
}
