package com.garrora.user.device.http;

/** HTTP status (or the SDK's error code) and the body text. */
public class TalHttpResponse {

    private int code;
    private String result;

    public TalHttpResponse(int code, String result) {
        this.code = code;
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
