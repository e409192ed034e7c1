package com.sylanix.businesslib.voiceassess.entity;

/**
 * One word of an evaluation result: the word, its score, its place in the audio (ms) and the
 * error type the engine gives it, if any.
 */
public class EvalWords {
    public String word;
    public int score;
    public int begin;
    public int end;
    public String errtype;

    public String getWord() {
        return word;
    }

    public int getScore() {
        return score;
    }

    public int getBegin() {
        return begin;
    }

    public int getEnd() {
        return end;
    }

    public String getErrtype() {
        return errtype;
    }
}
