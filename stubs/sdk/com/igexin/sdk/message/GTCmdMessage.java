// Stand-in for the Getui push SDK (com.igexin.sdk.message.GTCmdMessage): the result of a command
// (action 10010: bind alias, 10009: set tag, ...).
package com.igexin.sdk.message;

public class GTCmdMessage {
    private final int action;
    private final String appid;
    private final String clientId;
    private final String pkgName;

    public GTCmdMessage(int action, String appid, String clientId, String pkgName) {
        this.action = action;
        this.appid = appid;
        this.clientId = clientId;
        this.pkgName = pkgName;
    }

    public int getAction() { return action; }

    public String getAppid() { return appid; }

    public String getClientId() { return clientId; }

    public String getPkgName() { return pkgName; }
}
