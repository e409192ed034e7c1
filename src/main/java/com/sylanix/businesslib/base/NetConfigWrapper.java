package com.sylanix.businesslib.base;

import android.text.TextUtils;

import com.sylanix.businesslib.BuildConfig;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.lib_common.data.network.NetConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The network configuration every module's HttpHelper starts from: the app's sign key, debug
 * flag and the common request headers (the signed-in user's token and id, app version, platform).
 * Callers add the base URL, e.g. {@code NetConfigWrapper.create().configBaseURL(BuildConfig.API_HOST)}.
 */
public class NetConfigWrapper {

    public static NetConfig create() {
        return new NetConfig()
                .configSignKey(BuildConfig.PARAM_SIGN_KEY)
                .configDebug(BuildConfig.DEBUG)
                .configInterceptors(new CommonHeaderInterceptor());
    }

    /** Adds the session and app headers to each request, read at request time. */
    static class CommonHeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            String token = DataManager.getToken();
            if (!TextUtils.isEmpty(token) && request.header("token") == null) {
                builder.header("token", token);
            }
            String memberId = DataManager.getMemberid();
            if (!TextUtils.isEmpty(memberId)) {
                builder.header("member_id", memberId);
            }
            builder.header("version", BuildConfig.VERSION_NAME == null ? "" : BuildConfig.VERSION_NAME);
            builder.header("platform", "android");
            return chain.proceed(builder.build());
        }
    }
}
