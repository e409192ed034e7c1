/*
 * Public fields for an app id, string parameters, jump type, reminder flag, router URL and link
 * type.
 */
package com.sylanix.businesslib.bridgewrapper;

import java.util.Map;

public class BridgeData {
    public String app_id;

    public Map<String,String> parameter;

    public String jumpType;

    public String needRestReminder;

    public String routerURL;

    public int link_type;
}
