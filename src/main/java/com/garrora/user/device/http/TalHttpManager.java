/*
 * Sends signed POST requests on a background pool and hands parsed results to callbacks on the
 * Android main thread. postWithDefaultParam adds identity, timestamp and user-agent headers to the
 * request, then a signature over them and the body values. post runs sendPost from the base class
 * on the executor and allows one retry on exception while the network is reported available.
 * handleHttpResult reads a JSON envelope of errcode, data and errmsg and routes to onSuccess,
 * onError or onFail. Logged bodies go through filterBody, and every device value is read from the
 * TalDeviceSdk singleton, so that SDK must be initialized first.
 */
package com.garrora.user.device.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garrora.user.device.openapi.TalDeviceSdk;
import com.garrora.user.device.utils.JNISecurity;
import com.garrora.user.device.utils.Sha1Utils;
import com.garrora.user.device.utils.TalDeviceLoggerFactory;
import com.garrora.user.device.utils.TalDeviceSDKUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import tal.auth.fusion.tal_device_sdk.R;

public class TalHttpManager extends TalDeviceBaseHttp {

    /**
     * With zero core threads and an unbounded queue, ThreadPoolExecutor starts a worker only when
     * none is running, so queued requests in practice run one at a time; an idle worker ends after
     * 10 seconds.
     */
    private ExecutorService mExecutorService = new ThreadPoolExecutor(0, 10, 10L, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>());

    /**
     * Body keys whose non-empty values filterSpecial encodes before logging; matching is exact and
     * case-sensitive.
     */
    private static final String[] FILTER_PARAMS = new String[]{"phone", "password", "symbol", "detail", "name", "realname", "new_pwd", "old_pwd",
            "number", "pwd", "bank_card", "credit_card", "mobile", "fax", "address", "id_card", "email", "pp_question", "pp_answer", "telephone", "fingerprint"
            , "account", "pwd_pay", "express_number", "order_number",
            "id", "bank_no"};

    /**
     * volatile makes a thread that sees a non-null instance also see it fully constructed, which
     * the double-checked locking in getInstance relies on.
     */
    private static volatile TalHttpManager instance;

    public static TalHttpManager getInstance() {
        if (null == instance) {
            synchronized (TalHttpManager.class) {
                // Second check inside the lock stops two threads that both passed the first check
                // from each building an instance.
                if (null == instance) {
                    instance = new TalHttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * Mutates the caller's params in place and starts with retryCount 1, so a request is tried at
     * most twice; callBack must be non-null because post dereferences it at once.
     */
    public void postWithDefaultParam(final String url, TalHttpRequestParams p, TalHttpCallBack callBack) {
        final TalHttpRequestParams params = p;
        // Must come before post: signParam reads the headers set here and the body already in
        // params.
        setDefaultParam(params);
        post(url, p, 1, true, callBack);
    }





    /**
     * 发送post请求
     */
    private void post(final String url, final TalHttpRequestParams params, final int retryCount, final boolean isFirst, final TalHttpCallBack callBack) {
        // Runs on the caller's thread before queuing, unlike the callback methods, which run later
        // on the main thread.
        callBack.setUrl(url);
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    TalHttpResponse response = sendPost(url, params);
                    // Only body values are masked in this log; the response code and text are
                    // logged unchanged.
                    TalDeviceLoggerFactory.getLogger("TalDevice").i("url:" + url + "  param:" + filterBody(params.getBodyParam()) + "   res:" + response.getCode() + response.getResult());

                    handleHttpResult(params.getBodyParam(), url, response, callBack, "");
                } catch (Exception e) {
                    // A retry is queued as a new task with one fewer try; from
                    // postWithDefaultParam the retry has count 0, so its failure reaches the else
                    // branch. Offline failures skip the retry and report at once.
                    if (retryCount > 0 && TalDeviceSdk.getInstance().getNetInfoHelper().isNetAvailable()) {
                        post(url, params, retryCount - 1, false, callBack);
                    } else {
                        TalDeviceLoggerFactory.getLogger("TalDevice").i("url:" + url + "   err:" + e);
                        // The code is a local value, not an HTTP status, so handleHttpResult takes
                        // its non-200 branch; e.g. a SocketTimeoutException while online gives
                        // onFail(13211, localized network-error text).
                        int code = getErrorCode(e);
                        handleHttpResult(params.getBodyParam(), url, new TalHttpResponse(code, TalDeviceSdk.getInstance().getDeviceApplication().getResources().getString(R.string.tal_device_net_error)), callBack, e.toString());
                    }
                }
            }
        });
    }

    /**
     * Called on the worker thread; each outcome is posted to the main looper, so callbacks never
     * run on the pool thread.
     */
    private void handleHttpResult(Map<String, String> p, String url, final TalHttpResponse response, final TalHttpCallBack callBack, String errorMsg) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        if (response.getCode() == HttpURLConnection.HTTP_OK) {
            try {
                JSONObject jsonObject = new JSONObject(response.getResult());
                boolean isBase = jsonObject.has("errcode") && jsonObject.has("data");
                if (isBase) {
                    isBase = jsonObject.has("errmsg");
                }
                // optInt gives 0 when errcode is missing, so a 200 body such as {"data":{}} with
                // no errcode counts as success.
                final int status = jsonObject.optInt("errcode");
                final Object data = jsonObject.opt("data");
                final String msg = jsonObject.optString("errmsg");
                if (status == 0) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null)
                                callBack.onSuccess(data);
                        }
                    });
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null)
                                callBack.onError(status, msg);
                        }
                    });
                }
            } catch (JSONException e) {
                // A 200 response whose body is not a JSON object is reported through onError with
                // code 13201 and a localized parse-error text.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null)
                            callBack.onError(13201, TalDeviceSdk.getInstance().getDeviceApplication().getResources().getString(R.string.tal_device_data_parse_error));
                    }
                });
            } catch (Exception e) {
                // Any other failure while reading the body goes to onFail with 13240, not onError.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null)
                            callBack.onFail(13240, e.getMessage());
                    }
                });
            }
        } else {

            // Non-200 results, including the local network codes built in post, reach onFail with
            // the raw code and result text.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callBack != null)
                        callBack.onFail(response.getCode(), response.getResult());
                }
            });

        }
    }


    private TalHttpManager() {
    }

    /**
     * The timestamp is taken per call, so each request carries a fresh signature; headers must be
     * set before signParam reads them.
     */
    private void setDefaultParam(TalHttpRequestParams param) {
        param.addHeaderParam("device-id", TalDeviceSdk.getInstance().getTalDeviceId());
        param.addHeaderParam("client-id", TalDeviceSdk.getInstance().getTalClientId());
        param.addHeaderParam("package-name", TalDeviceSDKUtils.getPackageName(TalDeviceSdk.getInstance().getDeviceApplication()));
        param.addHeaderParam("ver-num", TalDeviceSdk.getInstance().getVersionName());
        String time = "" + System.currentTimeMillis();
        param.addHeaderParam("timestamp", time);
        param.addHeaderParam("User-agent", getUa());
        signParam(param);

    }

    //签名，将签名的结果添加到params里
    private void signParam(TalHttpRequestParams params) {
        // Signed text is the header values device-id, client-id, package-name, ver-num, timestamp
        // in that order, then body values sorted by key, then JNISecurity.getKey(); newlines are
        // stripped and the text is hashed with Sha1Utils. Keys themselves are not included, and a
        // missing header appends "null" through StringBuilder.
        try {
            StringBuilder strParam = new StringBuilder();
            if (params.getHeaderParam() != null && !params.getHeaderParam().isEmpty()) {
                strParam.append((String) params.getHeaderParam().get("device-id"));
                strParam.append((String) params.getHeaderParam().get("client-id"));
                strParam.append((String) params.getHeaderParam().get("package-name"));
                strParam.append((String) params.getHeaderParam().get("ver-num"));
                strParam.append((String) params.getHeaderParam().get("timestamp"));
            }
            if (params.getBodyParam() != null && !params.getBodyParam().isEmpty()) {
                List<String> arr = new ArrayList<String>();
                for (Map.Entry<String, String> entry : params.getBodyParam().entrySet()) {
                    arr.add(entry.getKey());
                }
                // Sorting makes the signature independent of map order: body {b:"2", a:"1"} always
                // appends "1" then "2".
                Collections.sort(arr);
                for (String key : arr) {
                    String v = params.getBodyParam().get(key);
                    // Null or empty values add nothing but keep their place in the sorted order.
                    if (TextUtils.isEmpty(v)) {
                        v = "";
                    }
                    strParam.append(v);
                }
            }
            strParam.append(JNISecurity.getKey());
            String tmp = strParam.toString().replace("\n", "");
            String sha1Str = Sha1Utils.encryptToSHA(tmp).replace("\n", "");
            params.addHeaderParam("signature", sha1Str);
        } catch (Exception e) {
            TalDeviceLoggerFactory.getLogger("TalDevice").i(e.getMessage());
        }

    }

    /**
     * Being offline wins over the exception type. ConnectException is a SocketException subclass,
     * so it is tested first to get 13214; other IOExceptions give 13213 and non-IO exceptions
     * 13210.
     */
    private int getErrorCode(Exception e) {
        if (!TalDeviceSdk.getInstance().getNetInfoHelper().isNetAvailable())
            return 13215;
        else if (e instanceof UnknownHostException)
            return 13212;
        else if (e instanceof ConnectException)
            return 13214;
        else if (e instanceof SocketException)
            return 13213;
        else if (e instanceof SocketTimeoutException)
            return 13211;
        else if (e instanceof IOException)
            return 13213;
        else
            return 13210;
    }

    /**
     * LinkedHashMap keeps the body's iteration order in the logged JSON; a null body is logged as
     * the text "null".
     */
    private String filterBody(Map<String, String> body) {
        if (body == null) {
            return "null";
        }
        Map<String, String> filtered = new LinkedHashMap<String, String>();
        for (Map.Entry<String, String> entry : body.entrySet()) {
            filtered.put(entry.getKey(), filterSpecial(entry.getKey(), entry.getValue()));
        }
        return JSON.toJSONString(filtered);
    }

    /**
     * A matched key's value is encoded with JNISecurity.aesEncodeJava and the current millis as
     * second argument; an unmatched key, or a matched key with an empty or null value, returns the
     * value unchanged.
     */
    private String  filterSpecial(String key, String value) {
        for (String str : FILTER_PARAMS) {
            if (TextUtils.equals(key, str)) {
                if (TextUtils.isEmpty(value)) {
                    continue;
                }
                String encode = new String(JNISecurity.aesEncodeJava(value, "" + System.currentTimeMillis()));
                return encode;
            }
        }
        return value;
    }


    /**
     * Builds "AppName/appVersion(model;android<sysVersion>;Device SDK<sdkVersion>)" from the
     * application context and the SDK helpers.
     */
    private String getUa() {
        Context context = TalDeviceSdk.getInstance().getDeviceApplication();
        StringBuilder sb = new StringBuilder();
        sb.append(TalDeviceSDKUtils.getAppName(context)).append("/").append(TalDeviceSDKUtils.getVersionName(context))
                .append("(").append(TalDeviceSdk.getInstance().getDeviceInfoHelper().getModel()).append(";")
                .append("android").append(TalDeviceSdk.getInstance().getSysInfoHelper().getSysVersion()).append(";")
                .append("Device SDK").append(TalDeviceSdk.getInstance().getVersionName()).append(")");
        return decodeChinese(sb.toString());
    }


    private String decodeChinese(String str) {
        // A string longer in bytes than in chars holds multi-byte characters; the whole string is
        // then URL-encoded as UTF-8 so the User-agent header stays ASCII. A pure-ASCII string is
        // returned as is, and an encoding failure yields "".
        if (str.length() < str.getBytes().length) {
            try {
                return URLEncoder.encode(str, "UTF-8");
            } catch (Exception e) {
                TalDeviceLoggerFactory.getLogger("TalDevice").i(e.getMessage());
                return "";
            }
        }
        return str;
    }
}
