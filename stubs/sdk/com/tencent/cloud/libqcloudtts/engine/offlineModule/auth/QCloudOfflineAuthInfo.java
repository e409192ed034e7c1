// Stand-in for Tencent Cloud TTS (com.tencent.cloud.libqcloudtts.engine.offlineModule.auth.QCloudOfflineAuthInfo):
// offline-voice licence details; the stand-in has no offline voices.
package com.tencent.cloud.libqcloudtts.engine.offlineModule.auth;

public class QCloudOfflineAuthInfo {
}
