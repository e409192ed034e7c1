/*
 * Stand-in for the TAL account SDK (com.garrora.user.fusion), the sign-in service's client SDK,
 * which is not served by any Maven repository. Only the members the app calls are here.
 */
package com.garrora.user.fusion.manager;

import android.os.Handler;
import android.os.Looper;

import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the SDK's APIs. Answers are posted to the main thread, as the SDK's network answers
 * are. A test may set the answer of a response type with {@link #setResult}; without one, the
 * calls that the stand-in server serves as the account service (its /tal/v1 endpoints, at the
 * system property API_HOST) ask it, and the others answer
 * {@link TalAccErrorMsg#serviceUnavailable()} (or an error before init).
 */
public class TalAccApiFactory {
    public static final int CODE_NOT_INITIALIZED = -1;
    /** Where the account service is: the stand-in server on this machine. */
    public static final String HOST_PROPERTY = "API_HOST";

    private static final TalAccRequestApi REQUEST_API = new TalAccRequestApi();
    private static final TalAccQuickLoginApi QUICK_LOGIN_API = new TalAccQuickLoginApi();
    private static final TalAccSession SESSION = new TalAccSession();
    private static final Map<Class<?>, Object> RESULTS = new HashMap<>();
    private static Handler sMainHandler;

    public static TalAccRequestApi getTalAccRequestApi() {
        return REQUEST_API;
    }

    public static TalAccQuickLoginApi getTalAccQuickLoginApi() {
        return QUICK_LOGIN_API;
    }

    public static TalAccSession getTalAccSession() {
        return SESSION;
    }

    /** For tests: calls answering {@code type} succeed with {@code result} (null removes it). */
    public static synchronized <T> void setResult(Class<T> type, T result) {
        if (result == null) {
            RESULTS.remove(type);
        } else {
            RESULTS.put(type, result);
        }
    }

    public static synchronized void clearResults() {
        RESULTS.clear();
    }

    static synchronized boolean hasResult(Class<?> type) {
        return RESULTS.containsKey(type);
    }

    private static synchronized <T> T result(Class<T> type) {
        return type.cast(RESULTS.get(type));
    }

    static <T> void answer(Class<T> type, final TalAccApiCallBack<T> callBack) {
        answer(null, null, type, callBack);
    }

    /** As above; without a set result, path (with the form) is asked of the account service. */
    static <T> void answer(final String path, final String form, final Class<T> type,
                           final TalAccApiCallBack<T> callBack) {
        final String host = System.getProperty(HOST_PROPERTY, "");
        if (path != null && !host.isEmpty() && result(type) == null && TalAccSdk.getInstance().isInitialized()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ask(host + path, form, type, callBack);
                }
            }, "TalAccRequest").start();
            return;
        }
        final TalAccErrorMsg error;
        final T result;
        if (!TalAccSdk.getInstance().isInitialized()) {
            error = new TalAccErrorMsg(CODE_NOT_INITIALIZED, "TalAccSdk not initialized");
            result = null;
        } else {
            result = result(type);
            error = result == null ? TalAccErrorMsg.serviceUnavailable() : null;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callBack == null) {
                    return;
                }
                if (error != null) {
                    callBack.onError(error);
                } else {
                    callBack.onSuccess(result);
                }
            }
        });
    }

    /** POSTs form to url; posts its data as type, or its error, to callBack. */
    private static <T> void ask(String url, String form, Class<T> type, final TalAccApiCallBack<T> callBack) {
        T result = null;
        TalAccErrorMsg error;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            Gson gson = new Gson();
            JsonObject answer = gson.fromJson(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8),
                    JsonObject.class);
            int code = answer.get("code").getAsInt();
            if (code == 200) {
                result = gson.fromJson(answer.get("data"), type);
                error = null;
            } else {
                error = new TalAccErrorMsg(code, answer.get("msg").getAsString());
            }
        } catch (Exception e) {
            error = TalAccErrorMsg.serviceUnavailable();
        }
        final T answered = result;
        final TalAccErrorMsg failed = error;
        post(new Runnable() {
            @Override
            public void run() {
                if (callBack == null) {
                    return;
                }
                if (failed != null) {
                    callBack.onError(failed);
                } else {
                    callBack.onSuccess(answered);
                }
            }
        });
    }

    /** A login answer; on success the session takes its token and tal id. */
    static void answerLogin(final TalAccApiCallBack<TalAccResp.TokenResp> callBack) {
        answerLogin(null, null, callBack);
    }

    /** As above, asked of the account service at path when no result is set. */
    static void answerLogin(String path, String form, final TalAccApiCallBack<TalAccResp.TokenResp> callBack) {
        answer(path, form, TalAccResp.TokenResp.class, new TalAccApiCallBack<TalAccResp.TokenResp>() {
            @Override
            public void onSuccess(TalAccResp.TokenResp data) {
                SESSION.onLogin(data.tal_token, data.tal_id);
                if (callBack != null) {
                    callBack.onSuccess(data);
                }
            }

            @Override
            public void onError(TalAccErrorMsg msg) {
                if (callBack != null) {
                    callBack.onError(msg);
                }
            }
        });
    }

    private static synchronized void post(Runnable runnable) {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        sMainHandler.post(runnable);
    }
}
