package com.sylanix.lib_common.data.network;

/**
 * Common shape of a server answer: whether it succeeded, its code and message. The converter
 * stamps each parsed answer with the URL it came from.
 */
public abstract class BaseResponse {

    public abstract boolean isSuccess();

    public abstract int getResponseCode();

    public abstract String getErrorMsg();

    public abstract void setRequestUrl(String requestUrl);
}
