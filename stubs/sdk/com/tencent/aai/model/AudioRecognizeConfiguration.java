// Stand-in for Tencent Cloud ASR (com.tencent.aai.model.AudioRecognizeConfiguration): how a
// recognition listens (silence detection, volume callbacks, compression).
package com.tencent.aai.model;

public class AudioRecognizeConfiguration {
    private final boolean silentDetectTimeOut;
    private final boolean silentDetectTimeOutAutoStop;
    private final int audioFlowSilenceTimeOut;
    private final int minVolumeCallbackTime;
    private final boolean compress;

    private AudioRecognizeConfiguration(Builder b) {
        silentDetectTimeOut = b.silentDetectTimeOut;
        silentDetectTimeOutAutoStop = b.silentDetectTimeOutAutoStop;
        audioFlowSilenceTimeOut = b.audioFlowSilenceTimeOut;
        minVolumeCallbackTime = b.minVolumeCallbackTime;
        compress = b.compress;
    }

    public boolean isSilentDetectTimeOut() { return silentDetectTimeOut; }

    public boolean isSilentDetectTimeOutAutoStop() { return silentDetectTimeOutAutoStop; }

    public int getAudioFlowSilenceTimeOut() { return audioFlowSilenceTimeOut; }

    public int getMinVolumeCallbackTime() { return minVolumeCallbackTime; }

    public boolean isCompress() { return compress; }

    public static class Builder {
        private boolean silentDetectTimeOut = true;
        private boolean silentDetectTimeOutAutoStop = false;
        private int audioFlowSilenceTimeOut = 5000;
        private int minVolumeCallbackTime = 80;
        private boolean compress = true;

        public Builder setSilentDetectTimeOut(boolean value) { silentDetectTimeOut = value; return this; }

        public Builder setSilentDetectTimeOutAutoStop(boolean value) { silentDetectTimeOutAutoStop = value; return this; }

        public Builder audioFlowSilenceTimeOut(int millis) { audioFlowSilenceTimeOut = millis; return this; }

        public Builder minVolumeCallbackTime(int millis) { minVolumeCallbackTime = millis; return this; }

        public Builder isCompress(boolean value) { compress = value; return this; }

        public AudioRecognizeConfiguration build() { return new AudioRecognizeConfiguration(this); }
    }
}
