/*
 * Error code and message pair handed to ResultCall.onError.
 */
package com.sylanix.talusercenter.data;

public class ErrorResp {
    public int code;
    public String msg;

    public ErrorResp(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public ErrorResp() {
    }
}
