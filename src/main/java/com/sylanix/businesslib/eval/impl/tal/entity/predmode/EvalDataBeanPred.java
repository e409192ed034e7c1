/*
 * Holds a paragraph evaluation result with the same top-level fields as the flat result, except
 * that words are grouped per sentence. It reuses FluencyBean for fluency and MutiRecBean for
 * multirec. The sample shows each sentence entry carrying its own index, errors and words. All
 * fields are public, and the getters and setters read and write those same fields.
 */
package com.sylanix.businesslib.eval.impl.tal.entity.predmode;

import com.sylanix.businesslib.eval.impl.tal.entity.FluencyBean;
import com.sylanix.businesslib.eval.impl.tal.entity.MutiRecBean;

import java.util.List;

/**
 * @ClassName EvalDataBeanPred
 * @Description 段落评测结果
 */
public class EvalDataBeanPred {

    /**
     * core_type : en.pred.score
     * speech_duration : 2000
     * rank : 100
     * grade_tight : 2
     * total_score : 77
     * pron_score : 82
     * integrity : 99
     * sentences : [{"index":0,"errors":[{"begin":50,"ednd":420,"type":"add","index":"拖鞋"},{"begin":290,"ednd":600,"type":"fluency_pause","time":110}],"words":[{"index":"全面","begin":0,"end":30,"score":-1,"phone":[]},{"index":"拖鞋","begin":50,"end":420,"score":-1,"errtype":"add","phone":[]}]},{"index":1,"errors":[{"begin":50,"ednd":420,"type":"add","index":"拖鞋"},{"begin":290,"ednd":600,"type":"fluency_pause","time":110}],"words":[{"index":"as","begin":0,"end":30,"score":-1,"phone":[]}],"tip":""}]
     * multirec : []
     * fluency : {"overall":80}
     */

    public String core_type;  //本次评测的类型。
    public int speech_duration; //评测请求音频时长（单位：ms）
    public int rank;    //整体评测分数的满分值。
    public int grade_tight;  //采用的评分参数档位。
    /**
     * The sample gives 77 here but 82 for pron_score, so the two are separate scores and neither
     * is derived from the other in this class.
     */
    public int total_score;  //本次评测的总分数。
    public int pron_score; //pron_score
    /**
     * The sample shows 99, but the field is a double, so the whole-number values it holds fit here
     * as well.
     */
    public double integrity;  //评测得到的句子完整度
    /**
     * Null until set; each entry covers one sentence, numbered from 0 in the sample.
     */
    public List<SentenceBean> sentences; //句子清单评测结果。
    /**
     * In the paragraph sample this list is empty ([]).
     */
    public List<MutiRecBean> multirec; //指向词集评测结果（仅限句子评测有效）
    public FluencyBean fluency;  //流利度相关指标结果数据。

    /**
     * Returns the stored list itself, so callers that change it also change this result.
     */
    public List<SentenceBean> getSentences() {
        return sentences;
    }

    public void setSentences(List<SentenceBean> sentences) {
        this.sentences = sentences;
    }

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
