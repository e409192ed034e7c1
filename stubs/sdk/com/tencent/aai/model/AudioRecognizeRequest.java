// Stand-in for Tencent Cloud ASR (com.tencent.aai.model.AudioRecognizeRequest): what to recognise
// (audio source, engine model) and how (filters, VAD, word info).
package com.tencent.aai.model;

import com.tencent.aai.audio.data.PcmAudioDataSource;

public class AudioRecognizeRequest {
    private final PcmAudioDataSource pcmAudioDataSource;
    private final String engineModelType;
    private final int filterDirty;
    private final int filterModal;
    private final int filterPunc;
    private final int convertNumMode;
    private final int needvad;
    private final int vadSilenceTime;
    private final int wordInfo;
    private final float noiseThreshold;
    private final String customizationId;
    private final String hotWordId;

    private AudioRecognizeRequest(Builder b) {
        pcmAudioDataSource = b.pcmAudioDataSource;
        engineModelType = b.engineModelType;
        filterDirty = b.filterDirty;
        filterModal = b.filterModal;
        filterPunc = b.filterPunc;
        convertNumMode = b.convertNumMode;
        needvad = b.needvad;
        vadSilenceTime = b.vadSilenceTime;
        wordInfo = b.wordInfo;
        noiseThreshold = b.noiseThreshold;
        customizationId = b.customizationId;
        hotWordId = b.hotWordId;
    }

    public PcmAudioDataSource getPcmAudioDataSource() { return pcmAudioDataSource; }

    public String getEngineModelType() { return engineModelType; }

    public int getFilterDirty() { return filterDirty; }

    public int getFilterModal() { return filterModal; }

    public int getFilterPunc() { return filterPunc; }

    public int getConvert_num_mode() { return convertNumMode; }

    public int getNeedvad() { return needvad; }

    public int getVadSilenceTime() { return vadSilenceTime; }

    public int getWordInfo() { return wordInfo; }

    public float getNoiseThreshold() { return noiseThreshold; }

    public String getCustomizationId() { return customizationId; }

    public String getHotWordId() { return hotWordId; }

    public static class Builder {
        private PcmAudioDataSource pcmAudioDataSource;
        private String engineModelType = "16k_zh";
        private int filterDirty;
        private int filterModal;
        private int filterPunc;
        private int convertNumMode = 1;
        private int needvad = 1;
        private int vadSilenceTime = 1000;
        private int wordInfo;
        private float noiseThreshold;
        private String customizationId;
        private String hotWordId;

        public Builder pcmAudioDataSource(PcmAudioDataSource source) { pcmAudioDataSource = source; return this; }

        public Builder setEngineModelType(String type) { engineModelType = type; return this; }

        public Builder setFilterDirty(int value) { filterDirty = value; return this; }

        public Builder setFilterModal(int value) { filterModal = value; return this; }

        public Builder setFilterPunc(int value) { filterPunc = value; return this; }

        public Builder setConvert_num_mode(int value) { convertNumMode = value; return this; }

        public Builder setNeedvad(int value) { needvad = value; return this; }

        public Builder setVadSilenceTime(int value) { vadSilenceTime = value; return this; }

        public Builder setWordInfo(int value) { wordInfo = value; return this; }

        public Builder setNoiseThreshold(float value) { noiseThreshold = value; return this; }

        public Builder setCustomizationId(String value) { customizationId = value; return this; }

        public Builder setHotWordId(String value) { hotWordId = value; return this; }

        public AudioRecognizeRequest build() { return new AudioRecognizeRequest(this); }
    }
}
