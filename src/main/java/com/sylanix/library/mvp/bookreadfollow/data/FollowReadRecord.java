/*
 * Holds one follow-read attempt: the recording's file path, its score as text, the evaluated words
 * and qiniuPath, which the constructor leaves null. It is Serializable, so the whole record can be
 * serialized at once.
 */
package com.sylanix.library.mvp.bookreadfollow.data;

import com.sylanix.businesslib.eval.bean.DPEvalWord;

import java.io.Serializable;
import java.util.List;

public class FollowReadRecord implements Serializable {
  public String filePath;
  public String score;
  public String qiniuPath;
  public List<DPEvalWord> words;

  public FollowReadRecord(String filePath, String score, List<DPEvalWord> words) {
    this.filePath = filePath;
    this.score = score;
    this.words = words;
  }

  public int getIntScore() {
    int result = 0;
    try {
      // Integer.valueOf throws on null, blank or non-integer text such as "85.5", and the catch
      // turns each of these into 0.
      result = Integer.valueOf(score);
    } catch (Exception e) {
      // a score that is not a number counts as 0
    }
    return result;
  }

  @Override
  public String toString() {
    // The words list is left out of this string.
    return "FollowReadRecord{"
        + "filePath='"
        + filePath
        + '\''
        + ", score='"
        + score
        + '\''
        + ", qiniuPath='"
        + qiniuPath
        + '\''
        + '}';
  }
}
