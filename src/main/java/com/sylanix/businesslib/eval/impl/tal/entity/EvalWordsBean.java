package com.sylanix.businesslib.eval.impl.tal.entity;

/**
 * One word of a TAL evaluation result: the word, its score (-1 when not scored), its place in
 * the audio (ms) and the error type when the engine flags one (for example "add", "omit").
 */
public class EvalWordsBean {
    public String word;
    public int score;
    public int begin;
    public int end;
    public String errtype;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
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
