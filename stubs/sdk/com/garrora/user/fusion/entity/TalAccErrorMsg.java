/*
 * Stand-in for the TAL account SDK (com.garrora.user.fusion), the sign-in service's client SDK,
 * which is not served by any Maven repository. Only the members the app calls are here.
 */
package com.garrora.user.fusion.entity;

/** An error answered by the account service. */
public class TalAccErrorMsg {
    /** Answered when the account service cannot be reached (the stand-in has no service). */
    public static final int CODE_SERVICE_UNAVAILABLE = 503;

    private final int code;
    private final String msg;

    public TalAccErrorMsg(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public static TalAccErrorMsg serviceUnavailable() {
        return new TalAccErrorMsg(CODE_SERVICE_UNAVAILABLE, "account service unavailable");
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "TalAccErrorMsg{code=" + code + ", msg='" + msg + "'}";
    }
}
