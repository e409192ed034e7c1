/*
 * Maps the JSON of a sentence evaluation onto public fields and exposes it through IEvalResult,
 * with code and msg serving as the error code and message. Without a data object the total reads
 * 0, the word list null and hasResult false, which separates an error reply from a scored one.
 */
package com.sylanix.businesslib.eval.impl.tal.entity;

import java.util.List;

/**
 * Result of a sentence evaluation (core type en.snt.score): {"code", "msg", "requestId", "data"}.
 * Code 1001 is a partial result, 1000 and 1002 final ones.
 */
public class TalVoiceAssessResultBean implements IEvalResult {
    public int code;
    public String msg;
    public String requestId;
    public EvalDataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getRequestId() {
        return requestId;
    }

    public EvalDataBean getData() {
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
        // Returns the parsed list itself rather than a copy.
        return data == null ? null : data.words;
    }

    @Override
    public boolean hasResult() {
        return data != null;
    }
}
