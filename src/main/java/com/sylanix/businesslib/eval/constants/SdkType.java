package com.sylanix.businesslib.eval.constants;

/**
 * The speech-evaluation engines DPEvalManager can build. type is the key DPEvalFactory and
 * IDPEval.getType() use; info is the label written to logs and shown in debug builds.
 */
public enum SdkType {
    TAL("tal", "集团评测"),
    IFLYTEK("iflytek", "讯飞评测"),
    TAIORAL("taioral", "腾讯口语评测");

    private final String type;
    private final String info;

    SdkType(String type, String info) {
        this.type = type;
        this.info = info;
    }

    public String getType() {
        return type;
    }

    public String getInfo() {
        return info;
    }

    /**
     * The engine whose type key is given, or null for an unknown key.
     */
    public static SdkType fromType(String type) {
        for (SdkType sdkType : values()) {
            if (sdkType.type.equals(type)) {
                return sdkType;
            }
        }
        return null;
    }
}
