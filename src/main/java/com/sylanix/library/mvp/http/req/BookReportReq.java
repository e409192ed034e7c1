/*
 * Request body for a book report, with boxed nullable fields so that any value never set stays
 * null.
 */
package com.sylanix.library.mvp.http.req;

import java.util.List;

public class BookReportReq {
    public Integer uid=null;
    public Integer content_id=null;
    public Integer event_id=null;
    public Integer score=null;
    public Integer cost_time=null;
    public Integer open_num=null;
    public List<String> video_urls = null;
    public List<Integer> score_list = null;
    public String sdk_info = null;

    /**
     * Fills every field except score_list and sdk_info, which stay null. The int arguments are
     * boxed, while score and open_num may be passed as null.
     */
    public static BookReportReq buildBean(int uid,int content_id, int event_id, Integer score, int cost_time, Integer open_num, List<String> videos){
        BookReportReq bookBean = new BookReportReq();
        bookBean.content_id = content_id;
        bookBean.uid = uid;
        bookBean.event_id = event_id;
        bookBean.score = score;
        bookBean.cost_time = cost_time;
        bookBean.open_num = open_num;
        bookBean.video_urls = videos;
        return bookBean;
    }
}
