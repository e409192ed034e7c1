/*
 * Holds a book's descriptive fields, its pages and its quiz questions as public mutable fields
 * with no logic. Each QuizBean carries an import_title and a list of TdataBean options, each with
 * a title and a boolean flag.
 */
package com.sylanix.quiz.mvp;

import java.util.List;

public class QuizInfo {

    public int id;
    public int cid;
    public String book_name;
    public int pid;
    public String author;
    public String illustrator;
    public String visual_style;
    public String photo_credit;
    public String words_list;
    public int orientation;
    public int create_time;
    public int topic;
    public int guest_readable;
    public int difficulty;
    public int new_difficulty;
    public int is_delete;
    public int is_show;
    public int page_num;
    public int read_time;
    public int update_time;
    public String cat_name;
    public String zipfile;
    public int grade;
    public String pic;
    public int visited_nums;
    public int words_num;
    public int words_card;
    public int isRecordingScore;
    public List<Integer> sid;
    public List<String> scene;
    public List<BookpagesBean> bookpages;

    /**
     * The quiz questions for the book, each holding its own option list in tdata.
     */
    public List<QuizBean> quiz;

    public static class BookpagesBean {
        public String orientation;
        public String page_content;
    }

    public static class QuizBean {
        public String import_title;

        public List<TdataBean> tdata;

        /**
         * A single option of a question; is_answer is the option's only boolean field.
         */
        public static class TdataBean {
            public String title;
            public boolean is_answer;
        }
    }
}
