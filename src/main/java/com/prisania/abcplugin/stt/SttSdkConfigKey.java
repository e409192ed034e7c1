/*
 * Map keys under which SttSdkConfigure stores an app id, secret id, secret key and token.
 */
package com.prisania.abcplugin.stt;

public class SttSdkConfigKey {
    public static final String TENCENT_APP_ID = "TENCENT_APP_ID";

    public static final String TENCENT_SECRET_ID = "TENCENT_SECRET_ID";

    public static final String TENCENT_SECRET_KEY = "TENCENT_SECRET_KEY";

    public static final String TENCENT_TOKEN = "TENCENT_TOKEN";
}
