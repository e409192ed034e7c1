/*
 * Parses a JSON string into NetConfig with one shared Gson instance. When parsing yields an
 * object, it installs a new NetworkBuilder in NetworkUtil.INSTANCE carrying the debug flag, base
 * URL, the three timeouts and the valid domains. Empty input leaves the current builder untouched.
 */
package com.dalvitix.prisania.network;

import android.text.TextUtils;

import com.dalvitix.prisania.network.data.NetConfig;
import com.google.gson.Gson;

public class ApiNetworkUtil {
    private static final Gson mGson = new Gson();

    public static void configNet(String configStr) {
        if (TextUtils.isEmpty(configStr)) {
            return;
        }
        NetConfig netConfig = null;
        // A parse exception is only printed, so malformed JSON ends like empty input: netConfig
        // stays null and nothing changes.
        try {
            netConfig = mGson.fromJson(configStr, NetConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (netConfig != null) {
            NetworkUtil.INSTANCE
                    .setNetworkBuilder(
                            new NetworkBuilder()
                                    .setIsDebug(netConfig.isDebug)
                                    .baseUrl(netConfig.host)
                                    .connectTimeout(netConfig.connectTimeout)
                                    .readTimeout(netConfig.readTimeout)
                                    .writeTimeout(netConfig.writeTimeout)
                                    .validDomains(netConfig.validHosts)
                    );
        }
    }
}
