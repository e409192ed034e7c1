package com.sylanix.lib_common.data.network.exception;

/**
 * A failed request as the app sees it: a code (the server's business code, or one of
 * ExceptionEngine's local codes) and a message fit to show.
 */
public class ApiException extends Exception {

    public int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public ApiException(Throwable throwable) {
        this(throwable, ExceptionEngine.UNKNOWN, throwable == null ? null : throwable.getMessage());
    }

    public ApiException(Throwable throwable, int code, String message) {
        super(message, throwable);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * True when the request never got an answer: no network, host not found, timeout.
     */
    public boolean isNetworkConnectError() {
        return code == ExceptionEngine.NETWORK_ERROR || code == ExceptionEngine.TIMEOUT_ERROR;
    }

    @Override
    public String toString() {
        return "ApiException{code=" + code + ", message=" + getMessage() + "}";
    }
}
