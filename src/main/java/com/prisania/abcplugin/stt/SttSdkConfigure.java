/*
 * Keeps SDK parameters in one static map shared by the whole process. The app-id setter stores the
 * id at once and then asks ConfigUtil to load credentials for it. The callback stores the
 * temporary secret id, secret key and token. Until that callback runs, only the app id is present,
 * and a missing key reads as an empty string.
 */
package com.prisania.abcplugin.stt;

import android.text.TextUtils;
import android.util.Log;

import com.dalvitix.prisania.network.ConfigUtil;
import com.dalvitix.prisania.network.data.CredentialResponse;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public class SttSdkConfigure {
    static public HashMap<String, String> sdkConfig = new HashMap<>();

    static public void configSdkParam(String key, String value) {
        sdkConfig.put(key, value);
    }

    /**
     * Returns "" for an absent key, but a key stored with a null value returns null, because
     * containsKey is true for it.
     */
    static public String getSdkParam(String key) {
        if (sdkConfig.containsKey(key)) {
            return sdkConfig.get(key);
        }
        return "";
    }

    public static void configTencentAppId(String tencentAppId) {
        sdkConfig.put(SttSdkConfigKey.TENCENT_APP_ID, tencentAppId);
        ConfigUtil.INSTANCE.loadConfigByAppId(tencentAppId, new Function3<CredentialResponse, Boolean, Exception, Unit>() {
            @Override
            public Unit invoke(CredentialResponse credentialResponse, Boolean aBoolean, Exception exception) {
                // A failed load only logs, so credentials stored by an earlier load stay in place.
                if (exception != null) {
                    Log.e("SttSdkConfig", "load config fail, appId = " + tencentAppId + " , message = " + exception.getMessage());
                } else if (credentialResponse != null && credentialResponse.getResponse() != null && credentialResponse.getResponse().getCredentials() != null) {
                    String tmpSecretId = credentialResponse.getResponse().getCredentials().getTmpSecretId();
                    String secretKey = credentialResponse.getResponse().getCredentials().getTmpSecretKey();
                    String token = credentialResponse.getResponse().getCredentials().getToken();
                    // Each setter skips empty values, so a blank field keeps the earlier value for
                    // that key instead of clearing it.
                    configTencentSecretId(tmpSecretId);
                    configTencentSecretKey(secretKey);
                    configTencentToken(token);
                }
                // Null satisfies the Unit return type that Function3 requires here.
                return null;
            }
        });
    }

    public static void configTencentSecretId(String tencentSecretId) {
        if (TextUtils.isEmpty(tencentSecretId)) {
            return;
        }
        sdkConfig.put(SttSdkConfigKey.TENCENT_SECRET_ID, tencentSecretId);
    }


    public static void configTencentSecretKey(String tencentSecretKey) {
        if (TextUtils.isEmpty(tencentSecretKey)) {
            return;
        }
        sdkConfig.put(SttSdkConfigKey.TENCENT_SECRET_KEY, tencentSecretKey);
    }


    public static void configTencentToken(String tencentToken) {
        if (TextUtils.isEmpty(tencentToken)) {
            return;
        }
        sdkConfig.put(SttSdkConfigKey.TENCENT_TOKEN, tencentToken);
    }
}
