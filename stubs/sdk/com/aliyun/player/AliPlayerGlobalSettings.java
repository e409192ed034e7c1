package com.aliyun.player;

/**
 * Stand-in for the Aliyun player SDK's global settings: kept, nothing else uses them.
 */
public final class AliPlayerGlobalSettings {
    private static boolean useHttp2;

    private AliPlayerGlobalSettings() {
    }

    public static void setUseHttp2(boolean use) {
        useHttp2 = use;
    }
}
