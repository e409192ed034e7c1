/*
 * Collects string keys for speech assessment settings, such as timing, voice-activity thresholds,
 * grading and online or offline setting names, in one interface. Each field is implicitly public
 * static final.
 */
package com.sylanix.businesslib.voiceassess;

public interface AssessConstant {
    /**
     * 头尾音时间节点
     */
    String RECORD_TIME = "record_time";
    String FRONT_TIME = "front_time";
    String BACK_TIME = "back_time";
    String QUALITY_SH = "quality_sh";
    String PINYIN_SH = "pinyin_sh";
    String PHONICS_SH = "phonics_sh";
    String REREAD_SH = "reread_sh";
    String MAX_VAD_SH = "max_vad_sh";
    String FRE_VAD_SH = "fre_vad_sh";
    /**
     * The name says BACK_TIME_SH but the value is "back_vad_sh"; code that uses this constant gets
     * that key.
     */
    String BACK_TIME_SH = "back_vad_sh";
    String EXTRA_LINE_STATUS = "line_status";
    String EXTRA_MODE_PATH_EN = "mode_path_en";
    String EXTRA_MODE_PATH_ZH = "mode_path_zh";
    String ONLINE_SET_EN = "onlineSettingEn";
    String ONLINE_SET_CH = "onlineSettingCh";
    String OFFLINE_SET_EN = "offlineSettingEn";
    String OFFLINE_SET_CH = "offlineSettingCh";
    String GRADE_TIGHT = "grade_tight";
    String GRADE_TIGHT_SH = "grade_tight_sh";
    String HIGH_THD = "high_thd";
    String LOW_THD = "low_thd";
    String HIGH_CUT = "high_cut";
    String HIGH_CUT_SH = "high_cut_sh";
}
