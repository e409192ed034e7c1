/*
 * Holds process-wide speech-synthesis settings as string key/value pairs in one static map, which
 * other code reads through getSdkParam. Setting the Tencent app id also starts an asynchronous
 * credential lookup. Its callback writes the temporary secret id, secret key and token into the
 * same map, so those values only appear after that callback has run. Keys that were never set read
 * back as an empty string.
 */
package com.prisania.abcplugin.tts;

import android.text.TextUtils;
import android.util.Log;

import com.dalvitix.prisania.network.ConfigUtil;

import java.util.HashMap;

/**
 * Description: 一些较为固定的配置，放在这里
 */
public class TTSConfigure {
    public static final String KEY_SDK_TYPE = "KEY_SDK_TYPE";

    //sdk类型枚举
    public static final String KEY_SDK_IFLY = "ifly";
    public static final String KEY_SDK_VOLC = "volc";
    public static final String KEY_SDK_TENCENT = "tencent";

    public static final String TENCENT_APP_ID = "TENCENT_APP_ID";
    public static final String TENCENT_SECRET_ID = "TENCENT_SECRET_ID";
    public static final String TENCENT_SECRET_KEY = "TENCENT_SECRET_KEY";
    public static final String TENCENT_TOKEN = "TENCENT_TOKEN";

    /**
     * Static and shared by every caller; a later put for the same key replaces the earlier value.
     */
    private static final HashMap<String, String> sdkConfig = new HashMap<>();

    public static void configSdkParam(String key, String value) {
        sdkConfig.put(key, value);
    }

    public static String getSdkParam(String key) {
        // Absent keys give an empty string rather than null, but a key explicitly stored with a
        // null value still returns null through get.
        if (sdkConfig.containsKey(key)) {
            return sdkConfig.get(key);
        }

        return "";
    }

    /**
     * 可配置的参数
     * TENCENT_APP_ID，腾讯app id
     * TENCENT_SECRET_ID，腾讯 secret id
     * TENCENT_SECRET_KEY，腾讯 secret key
     * TENCENT_TOKEN，腾讯 token
     * */
    public static void configTencentAppId(String tencentAppId) {
        // The app id is stored before the lookup starts, so it can be read even if loading the
        // credentials fails.
        TTSConfigure.configSdkParam(TENCENT_APP_ID, tencentAppId);
        ConfigUtil.INSTANCE.loadConfigByAppId(tencentAppId, (credentialResponse, success, throwable) -> {
            // A failed load is only logged, so any credentials stored earlier stay in the map.
            if (throwable != null) {
                Log.e("TTSConfigure", "load tts config failed, appId = " + tencentAppId +
                        " , error message = " + throwable.getMessage());
            } else if (credentialResponse != null
                    && credentialResponse.getResponse() != null
                    && credentialResponse.getResponse().getCredentials() != null) {
                String secretId = credentialResponse.getResponse().getCredentials().getTmpSecretId();
                String secretKey = credentialResponse.getResponse().getCredentials().getTmpSecretKey();
                String token = credentialResponse.getResponse().getCredentials().getToken();
                // Each credential is stored only when non-empty, so an empty field leaves any
                // earlier value for that key in place.
                if (!TextUtils.isEmpty(secretId)) {
                    TTSConfigure.configSdkParam(TTSConfigure.TENCENT_SECRET_ID, secretId);
                }
                if (!TextUtils.isEmpty(secretKey)) {
                    TTSConfigure.configSdkParam(TTSConfigure.TENCENT_SECRET_KEY, secretKey);
                }
                if (!TextUtils.isEmpty(token)) {
                    TTSConfigure.configSdkParam(TTSConfigure.TENCENT_TOKEN, token);
                }
            }
            return null;
        });

    }
}
