/*
 * Builds one OkHttpClient and one Retrofit from a NetConfig in the constructor, which is reached
 * only through Builder.build. Interceptors are added in a fixed order: the config's application
 * interceptors, then the remote-log interceptor, then request logging when debugging, and last the
 * config's network interceptors. Service proxies from create are kept per interface class, so
 * repeated calls return the same instance.
 */
package com.sylanix.lib_common.data.network;

import android.text.TextUtils;

import com.sylanix.lib_common.BuildConfig;
import com.sylanix.lib_common.utils.interceptor.LoggingInterceptor;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.CustomConverterFactory;

/**
 * Retrofit built from a NetConfig: its base URL, timeouts and interceptors, Gson conversion
 * (CustomConverterFactory) and RxJava2 call adapters; suspend functions work as Retrofit provides.
 * Services are cached per interface.
 */
public class HttpHelper {

    private final NetConfig netConfig;
    private final OkHttpClient okHttpClient;
    private final Retrofit retrofit;
    /**
     * Service proxies keyed by interface class; read and filled from any thread.
     */
    private final ConcurrentHashMap<Class<?>, Object> services = new ConcurrentHashMap<>();

    private HttpHelper(NetConfig netConfig) {
        this.netConfig = netConfig;
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(netConfig.getConnectTimeoutSeconds(), TimeUnit.SECONDS)
                .readTimeout(netConfig.getReadTimeoutSeconds(), TimeUnit.SECONDS)
                .writeTimeout(netConfig.getWriteTimeoutSeconds(), TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        // Config interceptors go first, so the log interceptor and the logger see requests after
        // those interceptors have changed them, and see responses before they do.
        for (Interceptor interceptor : netConfig.getInterceptors()) {
            builder.addInterceptor(interceptor);
        }
        builder.addInterceptor(new AliYunLogInterceptor());
        // Logging runs when either the build is a debug build or the config asks for it.
        if (BuildConfig.DEBUG || netConfig.isDebug()) {
            builder.addInterceptor(new LoggingInterceptor());
        }
        for (Interceptor interceptor : netConfig.getNetworkInterceptors()) {
            builder.addNetworkInterceptor(interceptor);
        }
        okHttpClient = builder.build();
        retrofit = new Retrofit.Builder()
                .baseUrl(normalize(netConfig.getBaseURL()))
                .client(okHttpClient)
                .addConverterFactory(CustomConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Retrofit needs a base URL that ends with a slash.
     */
    private static String normalize(String url) {
        // A null or empty base URL fails at construction; otherwise a missing slash is added, so a
        // base ending in /api becomes /api/.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("NetConfig has no base URL");
        }
        return url.endsWith("/") ? url : url + "/";
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        Object cached = services.get(service);
        // Two threads may both build a proxy; putIfAbsent keeps the first one stored, and the
        // other thread returns that one, so every caller shares one instance.
        if (cached == null) {
            cached = retrofit.create(service);
            Object previous = services.putIfAbsent(service, cached);
            if (previous != null) cached = previous;
        }
        return (T) cached;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public NetConfig getNetConfig() {
        return netConfig;
    }

    /**
     * Read from Retrofit, so it is the normalized URL and ends with a slash even if the config's
     * did not.
     */
    public String getBaseURL() {
        return retrofit.baseUrl().toString();
    }

    public static class Builder {
        private final NetConfig netConfig;

        public Builder(NetConfig netConfig) {
            this.netConfig = netConfig;
        }

        public HttpHelper build() {
            return new HttpHelper(netConfig);
        }
    }
}
