/*
 * Stand-in for the TAL speech-evaluation SDK (com.garrora.speech), which is not served by any
 * Maven repository. Only the members the app calls are here.
 */
package com.garrora.speech.entity;

/** The account the SDK authorises with. */
public class TalSdkParams {
    public final String appId;
    public final String appKey;
    public final String accessId;
    public final String accessKey;

    public TalSdkParams(String appId, String appKey, String accessId, String accessKey) {
        this.appId = appId;
        this.appKey = appKey;
        this.accessId = accessId;
        this.accessKey = accessKey;
    }
}
