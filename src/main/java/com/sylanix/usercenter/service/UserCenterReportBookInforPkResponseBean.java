/*
 * Holds one PK report: the child's name, score and duration for a book, and the book with its
 * pages. Each page pairs its content with a score of its own, beside the report's overall score.
 * Getters only.
 */
package com.sylanix.usercenter.service;

import java.util.List;

/**
 * One PK report: the child's score and time on a book, page by page.
 */
public class UserCenterReportBookInforPkResponseBean {

    private String baby_name;
    /**
     * These are ints, so a value absent from the response reads as 0, not null.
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
         * Pages in list order, each with its content and score; stays null if not filled.
         */
        private List<BookpagesBean> bookpages;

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

        public List<BookpagesBean> getBookpages() {
            return bookpages;
        }

        public static class BookpagesBean {

            private String page_content;
            private int score;

            public String getPage_content() {
                return page_content;
            }

            public int getScore() {
                return score;
            }

        }
    }
}
