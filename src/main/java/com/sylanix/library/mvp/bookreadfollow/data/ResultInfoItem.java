/*
 * One result entry. Its report serial, score and date fields are strings, audio_detail is a list
 * of strings, and share_data carries a title, cover, url and content.
 */
package com.sylanix.library.mvp.bookreadfollow.data;

import java.util.ArrayList;

public class ResultInfoItem {
  public ShareData share_data;
  public String day;
  public String report_sn;
  public String score;
  public String create_date;
  public String create_time;
  public String date;
  public ArrayList<String> audio_detail;

  public static class ShareData {
    public String title;
    public String cover;
    public String url;
    public String content;
  }
}
