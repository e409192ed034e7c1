// Stand-in for Tencent Cloud ASR (com.tencent.aai.auth.AbsCredentialProvider): signs recognition requests.
package com.tencent.aai.auth;

public abstract class AbsCredentialProvider {
    public abstract String getAudioRecognizeSign(String source);
}
