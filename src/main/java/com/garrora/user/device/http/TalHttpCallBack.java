package com.garrora.user.device.http;

/**
 * The outcome of one request, on the main thread (TalHttpManager.handleHttpResult): onSuccess with
 * the answer's data when its errcode is 0, onError with the service's errcode and errmsg, onFail
 * with the HTTP status or the SDK's network error code.
 */
public abstract class TalHttpCallBack {

    private String url;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public abstract void onSuccess(Object data);

    public abstract void onError(int code, String msg);

    public abstract void onFail(int code, String msg);
}
