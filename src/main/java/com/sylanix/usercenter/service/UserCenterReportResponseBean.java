/*
 * Holds a reading-report reply: a book list plus read-time series by day, week and month, each a
 * list of DateBean points that pair a read_date string with an int read_time.
 */
package com.sylanix.usercenter.service;

import java.util.List;

public class UserCenterReportResponseBean {

    private UserCenterReportBookListResponseBean read_list;

    /**
     * The capitalised field names are the keys a name-matching parser such as Gson expects, so
     * renaming a field changes which JSON key is read.
     */
    private List<DateBean> Days;
    private List<DateBean> Weeks;
    private List<DateBean> Months;


    public void setRead_list(UserCenterReportBookListResponseBean read_list) {
        this.read_list = read_list;
    }

    public UserCenterReportBookListResponseBean getRead_list() {
        return read_list;
    }

    /**
     * Getters return the stored list itself, not a copy, so a caller's changes show up in this
     * bean.
     */
    public List<DateBean> getDays() {
        return Days;
    }

    public void setDays(List<DateBean> days) {
        Days = days;
    }

    public List<DateBean> getWeeks() {
        return Weeks;
    }

    public void setWeeks(List<DateBean> weeks) {
        Weeks = weeks;
    }

    public List<DateBean> getMonths() {
        return Months;
    }

    public void setMonths(List<DateBean> months) {
        Months = months;
    }

    public static class DateBean {
        private int read_time;
        private String read_date;

        public int getRead_time() {
            return read_time;
        }

        public void setRead_time(int read_time) {
            this.read_time = read_time;
        }

        public String getRead_date() {
            return read_date;
        }

        public void setRead_date(String read_date) {
            this.read_date = read_date;
        }
    }
}
