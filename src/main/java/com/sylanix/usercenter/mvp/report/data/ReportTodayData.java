/*
 * Plain holder for one of today's figures: a count and unit kept as text, and a title.
 */
package com.sylanix.usercenter.mvp.report.data;

public class ReportTodayData {
    public String count;
    public String unit;
    public String title;


    public ReportTodayData(String count, String unit, String title) {
        this.count = count;
        this.unit = unit;
        this.title = title;
    }


}
