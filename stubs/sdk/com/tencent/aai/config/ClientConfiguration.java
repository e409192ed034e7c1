// Stand-in for Tencent Cloud ASR (com.tencent.aai.config.ClientConfiguration): global timeouts (ms); kept.
package com.tencent.aai.config;

public class ClientConfiguration {
    private static int connectTimeout = 3000;
    private static int writeTimeout = 5000;
    private static int readTimeout = 5000;

    public static void setAudioRecognizeConnectTimeout(int millis) { connectTimeout = millis; }

    public static int getAudioRecognizeConnectTimeout() { return connectTimeout; }

    public static void setAudioRecognizeWriteTimeout(int millis) { writeTimeout = millis; }

    public static int getAudioRecognizeWriteTimeout() { return writeTimeout; }

    public static void setAudioRecognizeReadTimeout(int millis) { readTimeout = millis; }

    public static int getAudioRecognizeReadTimeout() { return readTimeout; }
}
