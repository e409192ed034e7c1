/*
 * Plain holder of a position, a size and a words_id, all kept as strings.
 */
package com.sylanix.library.mvp.bookreadfollow.data;

public class LottieFrameData {
  public String x;
  public String y;
  public String width;
  public String height;
  public String words_id;
}
