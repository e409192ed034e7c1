/*
 * Maps a throwable from a request to an ApiException by checking its type in a fixed order, giving
 * each kind a local code from the constants below and a Chinese message to show.
 */
package com.sylanix.lib_common.data.network.exception;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * Turns any throwable of a request into an ApiException with a code and a message to show.
 */
public class ExceptionEngine {

    public static final int UNKNOWN = 1000_000;
    public static final int PARSE_ERROR = 1000_001;
    public static final int NETWORK_ERROR = 1000_002;
    public static final int HTTP_ERROR = 1000_003;
    public static final int SSL_ERROR = 1000_005;
    public static final int TIMEOUT_ERROR = 1000_006;

    public static ApiException handleException(Throwable e) {
        // An ApiException, such as one carrying a server business code, passes through unchanged.
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // The HTTP status goes into the message, so status 502 yields 网络错误(502), while the
            // code stays HTTP_ERROR.
            return new ApiException(e, HTTP_ERROR, "网络错误(" + httpException.code() + ")");
        }
        if (e instanceof ApiJsonFormateException || e instanceof JsonParseException
                || e instanceof JSONException || e instanceof ParseException) {
            return new ApiException(e, PARSE_ERROR, "数据解析错误");
        }
        // InterruptedIOException is the parent of SocketTimeoutException, so any interrupted read
        // or write also counts as a timeout, which isNetworkConnectError treats as no answer.
        if (e instanceof SocketTimeoutException || e instanceof InterruptedIOException) {
            return new ApiException(e, TIMEOUT_ERROR, "网络连接超时，请检查网络");
        }
        // ConnectException is a SocketException; both, and hosts that fail to resolve, map to
        // NETWORK_ERROR.
        if (e instanceof ConnectException || e instanceof UnknownHostException || e instanceof SocketException) {
            return new ApiException(e, NETWORK_ERROR, "网络连接失败，请检查网络");
        }
        if (e instanceof SSLException) {
            return new ApiException(e, SSL_ERROR, "证书验证失败");
        }
        // A null throwable matches no branch and ends here with UNKNOWN and the fallback message.
        return new ApiException(e, UNKNOWN, e == null || e.getMessage() == null ? "未知错误" : e.getMessage());
    }
}
