/*
 * Carries a search result through plain getters and setters: level entries as string-to-string
 * maps, an int word count, and words grouped into nested lists of SingleWord.
 */
package com.sylanix.words500.mvp.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public
class SearchWordData {

    private ArrayList<HashMap<String,String>> level_list;
    private int words_num;
    private List<List<SingleWord>> words;

    /**
     * Returns the stored ArrayList itself, typed as List, so a caller's changes are visible in
     * this object.
     */
    public
    List<HashMap<String, String>> getLevel_list () {
        return level_list;
    }

    public
    void setLevel_list ( ArrayList<HashMap<String, String>> level_list ) {
        this.level_list = level_list;
    }

    public
    int getWords_num () {
        return words_num;
    }

    public
    void setWords_num ( int words_num ) {
        this.words_num = words_num;
    }

    public
    List<List<SingleWord>> getWords () {
        return words;
    }

    public
    void setWords ( List<List<SingleWord>> words ) {
        this.words = words;
    }
}
