package com.sylanix.businesslib.eval.impl.tal.entity.predmode;

import com.sylanix.businesslib.eval.impl.tal.entity.EvalWordsBean;

import java.util.List;

/**
 * One sentence of a prediction-mode result: its index (from 0), its words and a tip text.
 */
public class SentenceBean {
    public int index;
    public List<EvalWordsBean> words;
    public String tip;

    public int getIndex() {
        return index;
    }

    public List<EvalWordsBean> getWords() {
        return words;
    }

    public String getTip() {
        return tip;
    }
}
