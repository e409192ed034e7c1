/*
 * Runs the diagnosis's HTTP step with OkHttp: one blocking GET per call, reported as JSON with
 * status code, protocol and body length.
 */
package com.sylanix.usercenter.mvp.net_diag;

import com.sylanix.netdiag.HttpModelHelper;

import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The HTTP step of the network diagnosis through OkHttp: the status and size of the answer to a GET.
 */
public class OkHttpUrlLoader implements HttpModelHelper.ModelLoader {

    /**
     * Shared by every load; 5-second connect and read limits make a stalled host fail instead of
     * hang.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.SECONDS)
            .build();

    @Override
    public JSONObject load(String url) throws Exception {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            // length counts characters of the decoded body, not bytes.
            String body = response.body() == null ? "" : response.body().string();
            return new JSONObject()
                    .put("code", response.code())
                    .put("protocol", response.protocol().toString())
                    .put("length", body.length());
        }
    }
}
