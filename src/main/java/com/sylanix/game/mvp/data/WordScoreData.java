package com.sylanix.game.mvp.data;

import java.io.Serializable;

public class WordScoreData implements Serializable {
    public String id;
    public String path;
    public String score;
    public String localPath;

    public WordScoreData(String localPath, String score) {
        this.localPath = localPath;
        // Integer.valueOf throws on a non-numeric score. Scores of 0 or below are stored as "1",
        // so "-5" becomes "1" and "73" stays. id and path are left null.
        if (Integer.valueOf(score) <= 0) {
            this.score = "1";
        } else {
            this.score = score;
        }

    }
}
