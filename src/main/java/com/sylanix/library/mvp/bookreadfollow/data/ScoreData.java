/*
 * Score summary after a reading: the int score and its maximum, star and gold star counts, and
 * rank and beat figures as strings. It also holds share details and a rank list of RankListBean
 * rows. The nested classes are Serializable too, so the whole object graph serializes together.
 */
package com.sylanix.library.mvp.bookreadfollow.data;

import java.io.Serializable;
import java.util.List;

public class ScoreData implements Serializable {
  public int score;
  public int read_score_max;
  public String book_name;
  public String number_book;
  public List<String> attr_list;
  public String report_sn;
  public String isshowmyopus; //是否显示查看我的作品按钮：0 隐藏，1显示
  public int stars;
  public int goldStars;
  public String rank_num;
  public String beatNum;
  public String pic;
  public List<RankListBean> rankList;
  public ShareDataBean share_data;

  /**
   * One ranking row; rank, score, stars and like_num are ints, while is_like is text.
   */
  public static class RankListBean implements Serializable {
    public String baby_name;
    public String medal_img;
    public int rank;
    public int score;
    public String report_sn;
    public String head_img;
    public int stars;
    public String is_like;
    public int like_num;
    public String head_decorate_img; //头像装饰 框
    public List<String> audio_detail;
  }

  public static class ShareDataBean implements Serializable {
    public String title;
    public String cover;
    public String url;
    public String content;
  }
}
