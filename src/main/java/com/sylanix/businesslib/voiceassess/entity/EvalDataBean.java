/*
 * Holds one assessment result in public fields with a matching getter and setter for each, so the
 * field and its accessor always give the same value.
 */
package com.sylanix.businesslib.voiceassess.entity;

import java.util.List;

public class EvalDataBean {

    public String core_type;
    public int speech_duration;
    public int rank;
    public int grade_tight;
    /**
     * Whole-result score as an int, next to the separate pronunciation score below.
     */
    public int total_score;
    //发音 准确度 整体得分
    public int pron_score;
    /**
     * The only fractional measure here, stored as double while the scores are ints.
     */
    public double integrity;
    /**
     * One entry per recognized item, each with an id, a rec string and its total_score; null until
     * set.
     */
    public List<MutiRecBean> multirec;
    /**
     * Per-word results; null until set.
     */
    public List<EvalWords> words;
    /**
     * Holds the overall fluency value; null until set.
     */
    public FluencyBean fluency;

    public String getCore_type() {
        return core_type;
    }

    public void setCore_type(String core_type) {
        this.core_type = core_type;
    }

    public int getSpeech_duration() {
        return speech_duration;
    }

    public void setSpeech_duration(int speech_duration) {
        this.speech_duration = speech_duration;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getGrade_tight() {
        return grade_tight;
    }

    public void setGrade_tight(int grade_tight) {
        this.grade_tight = grade_tight;
    }

    public List<EvalWords> getWords() {
        return words;
    }

    public void setWords(List<EvalWords> words) {
        this.words = words;
    }

    public int getTotal_score() {
        return total_score;
    }

    public void setTotal_score(int total_score) {
        this.total_score = total_score;
    }

    public int getPron_score() {
        return pron_score;
    }

    public void setPron_score(int pron_score) {
        this.pron_score = pron_score;
    }

    public double getIntegrity() {
        return integrity;
    }

    public void setIntegrity(double integrity) {
        this.integrity = integrity;
    }

    public List<MutiRecBean> getMultirec() {
        return multirec;
    }

    public void setMultirec(List<MutiRecBean> multirec) {
        this.multirec = multirec;
    }

    public FluencyBean getFluency() {
        return fluency;
    }

    public void setFluency(FluencyBean fluency) {
        this.fluency = fluency;
    }
}
