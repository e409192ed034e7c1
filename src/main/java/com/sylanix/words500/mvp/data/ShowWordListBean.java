package com.sylanix.words500.mvp.data;

import java.util.List;

/**
 * One row of the search result list: a level title row, or a row of up to three words.
 */
public class ShowWordListBean {

    public static final int TITLE_FLAG = 0;
    public static final int WORD_FLAG = 1;

    private int flag;
    private String title;
    private List<SingleWord> singleWordList;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<SingleWord> getSingleWordList() {
        return singleWordList;
    }

    public void setSingleWordList(List<SingleWord> singleWordList) {
        this.singleWordList = singleWordList;
    }
}
