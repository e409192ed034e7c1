/*
 * Holds one evaluation result whose field names match the keys of the sample result in the class
 * comment. Each value is a public field that also has a getter and setter pair, and both reach the
 * same field. Object fields such as the word list, multirec and fluency stay null until they are
 * set. Number fields stay 0 until they are set.
 */
package com.sylanix.businesslib.eval.impl.tal.entity;

import java.util.List;

/**
 * @ClassName EvalDataBean
 * @Description 评测相关数据源
 */
public class EvalDataBean {

    /**
     * core_type : en.pred.score
     * speech_duration : 2000
     * rank : 100
     * grade_tight : 2
     * total_score : 77
     * words : [{"index":"全面","begin":0,"end":30,"score":-1,"phone":[]},{"index":"拖鞋","begin":50,"end":420,"score":-1,"errtype":"add","phone":[]}]
     * errors : [{"begin":50,"ednd":420,"type":"add","index":"拖鞋"},{"begin":290,"ednd":600,"type":"fluency_pause","time":110}]
     * integrity : 90
     * confidence : 0.8065
     * multirec : [{"id":0,"rec":"Why did the cat draw a line on its forehead","total_score":59}]
     * fluency : {"overall":80}
     */

    public String core_type; //本次评测的类型。
    public int speech_duration; //评测请求音频时长（单位：ms）
    public int rank;  //整体评测分数的满分值。
    public int grade_tight; //采用的评分参数档位
    public List<EvalWordsBean> words; //整体单词得分评测结果
    /**
     * Read against rank: the sample scores 77 out of a rank of 100.
     */
    public int total_score; //本次评测的总分数
    /**
     * The sample has no key for this score, so it stays 0 unless something sets it.
     */
    public int pron_score;
    /**
     * The sample shows a whole number (90), but the field is a double, so fractional values also
     * fit.
     */
    public double integrity; //评测得到的句子完整度
    public List<MutiRecBean> multirec;  //指向词集评测结果（仅限句子评测有效）
    public FluencyBean fluency; //流利度相关指标结果数据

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

    /**
     * Returns the list instance itself, not a copy, so changes a caller makes to it show up in
     * this object.
     */
    public List<EvalWordsBean> getWords() {
        return words;
    }

    public void setWords(List<EvalWordsBean> words) {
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

    /**
     * Can return null when no fluency data was set, so callers should check it before reading
     * overall.
     */
    public FluencyBean getFluency() {
        return fluency;
    }

    public void setFluency(FluencyBean fluency) {
        this.fluency = fluency;
    }

}
