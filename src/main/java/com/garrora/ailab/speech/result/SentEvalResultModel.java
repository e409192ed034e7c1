package com.garrora.ailab.speech.result;

import java.util.List;

/**
 * The standard result handed to the app: version, locale, the sentence's scores and its words.
 */
public class SentEvalResultModel {
    public String version;
    public String locale;
    public int overall;
    public int pronunciation;
    public int integrity;
    public int fluency;
    public List<ScoresModel> words;
}
