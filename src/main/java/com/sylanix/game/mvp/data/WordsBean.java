/*
 * Serializable word-game entry with a nested list of quiz options, each holding a picture path, a
 * title and a boolean flag; requestWords returns a list of these.
 */
package com.sylanix.game.mvp.data;

import java.io.Serializable;
import java.util.List;

public class WordsBean implements Serializable {
    public int id;
    public String title;
    public String audio;
    public int type;
    public List<QuizBean> quiz;

    public static class QuizBean implements Serializable {
        public String words_id;
        public String pic_path;
        public String title;
        public boolean flag;
    }
}
