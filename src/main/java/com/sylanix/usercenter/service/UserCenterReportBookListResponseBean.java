/*
 * Holds a period's reading reports: totals in info and one list row per book report, keyed by
 * report_sn. It and both nested classes are Serializable, so the whole object graph can go through
 * Java serialization together.
 */
package com.sylanix.usercenter.service;

import java.io.Serializable;
import java.util.List;

/**
 * The reports of a period: totals (info) and one row per book report (list).
 */
public class UserCenterReportBookListResponseBean implements Serializable {

    private InfoBean info;
    /**
     * Null, not empty, when not filled.
     */
    private List<ListBean> list;

    public InfoBean getInfo() {
        return info;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Totals for the period: books read, time, words, score and days, each 0 when unset.
     */
    public static class InfoBean implements Serializable {

        private int readNum;
        private int readTime;
        private int wordNum;
        private int readScore;
        private int readDay;

        public int getReadNum() {
            return readNum;
        }

        public int getReadTime() {
            return readTime;
        }

        public int getWordNum() {
            return wordNum;
        }

        public int getReadScore() {
            return readScore;
        }

        public int getReadDay() {
            return readDay;
        }

    }
    /**
     * One report row: book, category, cover, read date, type and score.
     */
    public static class ListBean implements Serializable {

        private String report_sn;
        private int type;
        private String book_name;
        private String cat_name;
        private String pic;
        private String read_date;
        /**
         * Each row carries its own score, separate from the totals' readScore.
         */
        private int score;

        public String getReport_sn() {
            return report_sn;
        }

        public int getType() {
            return type;
        }

        public String getBook_name() {
            return book_name;
        }

        public String getCat_name() {
            return cat_name;
        }

        public String getPic() {
            return pic;
        }

        public String getRead_date() {
            return read_date;
        }

        public int getScore() {
            return score;
        }

    }
}
