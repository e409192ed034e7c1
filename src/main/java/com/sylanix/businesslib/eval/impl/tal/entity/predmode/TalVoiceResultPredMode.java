/*
 * Exposes a prediction-mode reply through the same IEvalResult view as sentence results, so
 * callers read either kind alike. code and msg serve as the error code and message. A missing data
 * object gives total 0 and hasResult false.
 */
package com.sylanix.businesslib.eval.impl.tal.entity.predmode;

import com.sylanix.businesslib.eval.impl.tal.entity.EvalWordsBean;
import com.sylanix.businesslib.eval.impl.tal.entity.IEvalResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of a prediction-mode evaluation (core type en.pred.score): {"code", "msg", "requestId",
 * "data"}, the words grouped by sentence. getWordsList joins the words of all sentences in order.
 */
public class TalVoiceResultPredMode implements IEvalResult {
    public int code;
    public String msg;
    public String requestId;
    public EvalDataBeanPred data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getRequestId() {
        return requestId;
    }

    public EvalDataBeanPred getData() {
        return data;
    }

    @Override
    public int getErrorCode() {
        return code;
    }

    @Override
    public String getErrorMsg() {
        return msg;
    }

    @Override
    public int getTotalScore() {
        return data == null ? 0 : data.total_score;
    }

    @Override
    public List<EvalWordsBean> getWordsList() {
        // Null rather than an empty list when there is no data or no sentences.
        if (data == null || data.sentences == null) {
            return null;
        }
        // A new list on each call. Null sentences and sentences without words are skipped, so
        // sentences of 3 and 2 words give one list of 5 in sentence order.
        List<EvalWordsBean> words = new ArrayList<>();
        for (SentenceBean sentence : data.sentences) {
            if (sentence != null && sentence.words != null) {
                words.addAll(sentence.words);
            }
        }
        return words;
    }

    @Override
    public boolean hasResult() {
        return data != null;
    }
}
