/*
 * Maps a star count from 0 to 3 to two SVGA asset paths, one for the star animation and one for
 * the background. NO_STAR carries empty paths.
 */
package com.sylanix.library.mvp.bookreadfollow.data;

/** 测试结果的动画 */
public enum WordsTestResultAnimEnum {
  NO_STAR(0, "", ""),
  ONE_STAR(
      1,
      "svga/reading/animation_total_score_result_star_1.svga",
      "svga/reading/animation_total_score_result_good.svga"),
  TWO_STAR(
      2,
      "svga/reading/animation_total_score_result_star_2.svga",
      "svga/reading/animation_total_score_result_cool.svga"),
  THREE_STAR(
      3,
      "svga/reading/animation_total_score_result_star_3.svga",
      "svga/reading/animation_total_score_result_perfect.svga");

  private int star;
  private String starAnimPath;
  private String bgAnimPath;

  private WordsTestResultAnimEnum(int star, String starAnimPath, String bgAnimPath) {
    this.star = star;
    this.starAnimPath = starAnimPath;
    this.bgAnimPath = bgAnimPath;
  }

  /**
   * Matches by ordinal, not by the star field; the two agree because the constants are declared in
   * star order 0 to 3. Any other input, such as 5 or -1, returns NO_STAR, so callers get empty
   * paths.
   */
  public static WordsTestResultAnimEnum covert(int star) {
    for (WordsTestResultAnimEnum wtrae : WordsTestResultAnimEnum.values()) {
      if (wtrae.ordinal() == star) {
        return wtrae;
      }
    }
    return NO_STAR;
  }

  public String getStarAnimPath() {
    return starAnimPath;
  }

  public String getBgAnimPath() {
    return bgAnimPath;
  }

  public int getStar() {
    return star;
  }
}
