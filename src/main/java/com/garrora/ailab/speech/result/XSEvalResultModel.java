/*
 * Holds one speech evaluation response and converts it into a SentEvalResultModel, copying its
 * overall, pronunciation and integrity scores and turning each detail entry into a per-word score.
 */
package com.garrora.ailab.speech.result;

import java.util.ArrayList;

public class XSEvalResultModel {

    public String applicationId;
    public String tokenId;
    public String dtLastResponse;
    public String audioUrl;
    public XSResult result;
    public String recordId = "";

    /**
     * Version, locale and fluency are fixed values, so fluency is always 0; score fields stay at
     * their defaults when result is null.
     */
    public SentEvalResultModel changeToStandardResult() {
        SentEvalResultModel result = new SentEvalResultModel();
        result.version = "1.2.0";
        result.locale = "en";
        result.fluency = 0;
        if (null != this.result) {
            result.overall = this.result.overall;
            result.pronunciation = this.result.pron;
            result.integrity = this.result.integrity;
        }
        // The words list is always set, and stays empty when result or details is null.
        ArrayList<ScoresModel> list = new ArrayList<>();
        result.words = list;
        if (null != this.result && null != this.result.details) {
            for (XSScoresModel one : this.result.details) {
                ScoresModel oneScore = new ScoresModel();
                oneScore.word = one.word;
                ScoreModel oneScoreModel = new ScoreModel();
                oneScoreModel.pronunciation = one.score;
                oneScore.scores = oneScoreModel;
                // Phone data is copied only when present.
                if (null != one && null != one.phone) {
                    oneScore.phone = one.phone;
                }
                result.words.add(oneScore);
            }
        }
        return result;
    }
}
