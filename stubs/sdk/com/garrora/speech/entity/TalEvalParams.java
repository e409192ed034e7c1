/*
 * Stand-in for the TAL speech-evaluation SDK (com.garrora.speech), which is not served by any
 * Maven repository. Only the members the app calls are here.
 */
package com.garrora.speech.entity;

/** Settings of one evaluation session; saveFilePath is where the recording is written. */
public class TalEvalParams {
    public float vadMaxSec = 60f;
    public float vadPauseSec = -1f;
    public float vadStSilSec = -1f;
    public float suffixPenalQuick = -1f;
    public float highScoreThreshold = 80f;
    public float highStopLowThreshold = 30f;
    public boolean enableQualityDetect;
    public TalServerType serverType = TalServerType.SERVER_TYPE_NATIVE;
    public TalLanguageType languageType = TalLanguageType.LANG_TYPE_EN;
    public TalAudioChanel audioChanel = TalAudioChanel.CHANEL_SINGLE;
    public String saveFilePath;
}
