/*
 * One scored item, Serializable so a list can travel in an Intent extra; score is a String that
 * SentencesResultActivity parses as an int.
 */
package com.sylanix.game.mvp.data;

import java.io.Serializable;

public class ScoreData implements Serializable {
    public String score;
    public int type;
    public String content;

    public ScoreData(String score, int type, String content) {
        this.score = score;
        this.type = type;
        this.content = content;
    }
}
