/*
 * Result listing for a book: book details in Info, ResultInfoItem entries grouped under string
 * keys in list, and one best entry.
 */
package com.sylanix.library.mvp.bookreadfollow.data;

import java.util.ArrayList;
import java.util.Map;

public class ResultInfo {

  public Info info;
  public Map<String, ArrayList<ResultInfoItem>> list;
  public ResultInfoItem best;

  public static class Info {

    public String book_name;
    public String pic;
    public String orientation;
  }
}
