package com.sylanix.netdiag.resource;

import org.json.JSONObject;

/**
 * Results of a diagnosis, on the main thread: one onSuccess per finished step, onFail when a step
 * cannot run, and onFinish once (cancelled true when it was stopped) with every step's result.
 */
public interface HttpListener {
    void onSuccess(HttpType httpType, JSONObject result);

    void onFail(String message);

    void onFinish(boolean cancelled, JSONObject results);
}
