package com.sylanix.words500.mvp.data;

/**
 * One entry of the search page's level menu: the level id ("" for all levels), its label and the
 * grade hint shown beside it.
 */
public class SearchLevel {

    private String id;
    private String levelTitle;
    private String hint;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLevelTitle() {
        return levelTitle;
    }

    public void setLevelTitle(String levelTitle) {
        this.levelTitle = levelTitle;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
