// Stand-in for Tencent SOE oral evaluation (com.tencent.cloud.soe.entity.TAIConfig): account,
// evaluation parameters (ref_text, eval_mode, ...) and VAD settings of an evaluation.
package com.tencent.cloud.soe.entity;

import com.tencent.cloud.soe.audio.data.TAIDataSource;

import java.util.HashMap;
import java.util.Map;

public class TAIConfig {
    public final int appID;
    public final String secretID;
    public final String secretKey;
    public final String token;
    public final Map<String, Object> apiParams;
    public final TAIDataSource dataSource;
    public final boolean enableVAD;
    public final boolean stopOnVadDetected;
    public final int vadDBThreshold;
    public final long vadInterval;
    public final int connectTimeout;

    private TAIConfig(Builder b) {
        appID = b.appID;
        secretID = b.secretID;
        secretKey = b.secretKey;
        token = b.token;
        apiParams = new HashMap<>(b.apiParams);
        dataSource = b.dataSource;
        enableVAD = b.enableVAD;
        stopOnVadDetected = b.stopOnVadDetected;
        vadDBThreshold = b.vadDBThreshold;
        vadInterval = b.vadInterval;
        connectTimeout = b.connectTimeout;
    }

    public static class Builder {
        private int appID;
        private String secretID;
        private String secretKey;
        private String token;
        private final Map<String, Object> apiParams = new HashMap<>();
        private TAIDataSource dataSource = new TAIDataSource(true);
        private boolean enableVAD;
        private boolean stopOnVadDetected;
        private int vadDBThreshold = 20;
        private long vadInterval = 2000;
        private int connectTimeout = 3000;

        public Builder appID(int value) { appID = value; return this; }

        public Builder secretID(String value) { secretID = value; return this; }

        public Builder secretKey(String value) { secretKey = value; return this; }

        public Builder token(String value) { token = value; return this; }

        public Builder apiParams(Map<String, Object> params) {
            apiParams.clear();
            if (params != null) apiParams.putAll(params);
            return this;
        }

        public Builder dataSource(TAIDataSource value) { dataSource = value; return this; }

        public Builder enableVAD(boolean value) { enableVAD = value; return this; }

        public Builder stopOnVadDetected(boolean value) { stopOnVadDetected = value; return this; }

        public Builder vadDBThreshold(int value) { vadDBThreshold = value; return this; }

        public Builder vadInterval(long value) { vadInterval = value; return this; }

        public Builder connectTimeout(int value) { connectTimeout = value; return this; }

        public TAIConfig build() { return new TAIConfig(this); }
    }
}
