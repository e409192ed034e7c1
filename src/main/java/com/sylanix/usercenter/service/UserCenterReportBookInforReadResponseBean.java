/*
 * Holds one read-along report: the child's name, score and duration for a book, and the book with
 * its details and story words as plain strings. Getters only.
 */
package com.sylanix.usercenter.service;

import java.util.List;

/**
 * One read-along report: the child's score and time on a book and the words of its story.
 */
public class UserCenterReportBookInforReadResponseBean {

    private String baby_name;
    /**
     * Unset int fields read as 0, so a missing score and a real 0 look alike.
     */
    private int score;
    private int duration;
    private BookBean book;

    public String getBaby_name() {
        return baby_name;
    }

    public int getScore() {
        return score;
    }

    public int getDuration() {
        return duration;
    }

    public BookBean getBook() {
        return book;
    }

    public static class BookBean {

        private String book_name;
        private String cat_name;
        private String scene_name;
        private String pic;
        private int words_num;
        /**
         * Words as plain strings, with no per-word score; null when not filled.
         */
        private List<String> storyWords;

        public String getBook_name() {
            return book_name;
        }

        public String getCat_name() {
            return cat_name;
        }

        public String getScene_name() {
            return scene_name;
        }

        public String getPic() {
            return pic;
        }

        public int getWords_num() {
            return words_num;
        }

        public List<String> getStoryWords() {
            return storyWords;
        }

    }
}
