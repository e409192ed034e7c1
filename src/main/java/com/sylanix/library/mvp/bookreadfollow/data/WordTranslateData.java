package com.sylanix.library.mvp.bookreadfollow.data;

import java.util.List;

public class WordTranslateData {

  /**
   * name : card
   * ph_en : kɑrd
   * ph_am : kɑ:rd
   * ph_en_mp3 : http://res.iciba.com/resource/amp3/oxford/0/e4/80/e480c1327c2657d329219d34513e0f1a.mp3
   * ph_am_mp3 : http://res.iciba.com/resource/amp3/1/0/55/5c/555c2cdb88064084203af84e22412039.mp3
   * translate : [{"part":"n.","means":["卡片","名片","纸牌","明信片"]},{"part":"vt.","means":["用卡片归档"]}]
   */

  public String name;
  /**
   * As in the sample above, ph_en and ph_am hold phonetic text and the _mp3 fields hold audio
   * links for the same two readings.
   */
  public String ph_en;
  public String ph_am;
  public String ph_en_mp3;
  public String ph_am_mp3;
  /**
   * One entry per part of speech, each with its own list of meanings.
   */
  public List<TranslateBean> translate;

  public static class TranslateBean {

    /**
     * part : n.
     * means : ["卡片","名片","纸牌","明信片"]
     */

    public String part;
    public List<String> means;
  }
}
