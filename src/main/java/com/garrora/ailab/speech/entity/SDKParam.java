package com.garrora.ailab.speech.entity;

/**
 * The evaluation service's app key and secret, handed to the engine at init.
 */
public class SDKParam {
    private String appid;
    private String key;

    public SDKParam(String appid, String key) {
        this.appid = appid;
        this.key = key;
    }

    public String getAppid() {
        return appid;
    }

    public String getKey() {
        return key;
    }
}
