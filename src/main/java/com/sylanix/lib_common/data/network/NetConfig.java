package com.sylanix.lib_common.data.network;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Interceptor;

/**
 * What HttpHelper builds its Retrofit from: the base URL, the timeouts and the interceptors that
 * every request of the module passes through. Modules subclass it (NetConfigWrapper) to add their
 * common headers and signing.
 */
public class NetConfig {

    /**
     * Key used to sign request parameters; shared with Unity and the AI tutor socket.
     */
    public static String signKey = "";

    private String baseURL;
    private long connectTimeoutSeconds = 30;
    private long readTimeoutSeconds = 30;
    private long writeTimeoutSeconds = 30;
    private boolean debug;
    private final List<Interceptor> interceptors = new ArrayList<>();
    private final List<Interceptor> networkInterceptors = new ArrayList<>();

    public NetConfig configBaseURL(String baseURL) {
        this.baseURL = baseURL;
        return this;
    }

    public String getBaseURL() {
        return baseURL;
    }

    public NetConfig configSignKey(String key) {
        signKey = key == null ? "" : key;
        return this;
    }

    public NetConfig configTimeout(long connectSeconds, long readSeconds, long writeSeconds) {
        this.connectTimeoutSeconds = connectSeconds;
        this.readTimeoutSeconds = readSeconds;
        this.writeTimeoutSeconds = writeSeconds;
        return this;
    }

    public NetConfig configDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /**
     * Application interceptors, run in the order they were added, before the built-in ones.
     */
    public NetConfig configInterceptors(Interceptor... interceptors) {
        Collections.addAll(this.interceptors, interceptors);
        return this;
    }

    public NetConfig configNetworkInterceptors(Interceptor... interceptors) {
        Collections.addAll(this.networkInterceptors, interceptors);
        return this;
    }

    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    public List<Interceptor> getNetworkInterceptors() {
        return networkInterceptors;
    }

    public long getConnectTimeoutSeconds() {
        return connectTimeoutSeconds;
    }

    public long getReadTimeoutSeconds() {
        return readTimeoutSeconds;
    }

    public long getWriteTimeoutSeconds() {
        return writeTimeoutSeconds;
    }

    public boolean isDebug() {
        return debug;
    }
}
