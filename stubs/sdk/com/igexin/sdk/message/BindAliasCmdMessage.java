// Stand-in for the Getui push SDK (com.igexin.sdk.message.BindAliasCmdMessage): the result of bindAlias.
package com.igexin.sdk.message;

public class BindAliasCmdMessage extends GTCmdMessage {
    public static final int ACTION = 10010;

    private final String sn;
    private final String code;

    public BindAliasCmdMessage(String sn, String code, String appid, String clientId, String pkgName) {
        super(ACTION, appid, clientId, pkgName);
        this.sn = sn;
        this.code = code;
    }

    public String getSn() { return sn; }

    public String getCode() { return code; }
}
