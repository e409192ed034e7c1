/*
 * One word of a section: its sequence, text, cue start and end, and a bounding box, all as
 * strings. Parcel I/O and clone both copy these eight string fields. getHashKey turns the cue
 * start into a coarse time bucket that serves as a key.
 */
package com.sylanix.library.mvp.bookreadfollow.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

public class WordInfo implements Parcelable, Serializable {

  public String word_sequence;
  public String word_text;
  public String cue_start_ms;
  public String cue_end_ms;
  public String boundingbox_top;

  public String boundingbox_left;
  public String boundingbox_width;
  public String boundingbox_height;
  /**
   * Starts at -1 and is changed only from outside. Neither Parcel I/O nor clone carries it, so
   * parcelled and cloned copies come back with -1.
   */
  public int sep = -1;

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.word_sequence);
    dest.writeString(this.word_text);
    dest.writeString(this.cue_start_ms);
    dest.writeString(this.cue_end_ms);
    dest.writeString(this.boundingbox_top);
    dest.writeString(this.boundingbox_left);
    dest.writeString(this.boundingbox_width);
    dest.writeString(this.boundingbox_height);
  }

  public WordInfo() {}

  @Override
  public WordInfo clone() {
    WordInfo wordInfo = new WordInfo();
    wordInfo.word_text = this.word_text;
    wordInfo.word_sequence = this.word_sequence;
    wordInfo.cue_start_ms = this.cue_start_ms;
    wordInfo.cue_end_ms = this.cue_end_ms;
    wordInfo.boundingbox_top = this.boundingbox_top;
    wordInfo.boundingbox_left = this.boundingbox_left;
    wordInfo.boundingbox_width = this.boundingbox_width;
    wordInfo.boundingbox_height = this.boundingbox_height;
    return wordInfo;
  }

  /**
   * 默认用来计算缓存句子的总分的key
   * @return hashcode
   */
  public String getHashKey() {
    int value = 0;
    // A null or empty cue start becomes 0, which falls through to the "0" key.
    if (TextUtils.isEmpty(cue_start_ms)) {
      value = Integer.parseInt("0");
    } else {
      // Integer.parseInt throws NumberFormatException on non-integer text such as "12.5", and
      // nothing here catches it.
      value = Integer.parseInt(cue_start_ms);
    }
    // Any value of 100 or less, including negatives, maps to "0".
    if (value > 100) {
      // round down to a step of 50 ms
      int parent = value / 100;
      // Worked example: 1275 gives parent 12 and extra 75, so the value becomes 1200 plus 50,
      // which is 1250. 1250 has extra 50, which is not above 50, so its key is 1200, and 151 gives
      // 150.
      int extra = value - parent * 100;
      value = parent * 100;
      if (extra > 50) {
        value += 50;
      }
      return String.valueOf(value);
    }
    return "0";
  }

  /**
   * Reads the eight strings in the order writeToParcel wrote them; sep is not in the Parcel.
   */
  protected WordInfo(Parcel in) {
    this.word_sequence = in.readString();
    this.word_text = in.readString();
    this.cue_start_ms = in.readString();
    this.cue_end_ms = in.readString();
    this.boundingbox_top = in.readString();
    this.boundingbox_left = in.readString();
    this.boundingbox_width = in.readString();
    this.boundingbox_height = in.readString();
  }

  public static final Parcelable.Creator<WordInfo> CREATOR =
      new Parcelable.Creator<WordInfo>() {
        @Override
        public WordInfo createFromParcel(Parcel source) {
          return new WordInfo(source);
        }

        @Override
        public WordInfo[] newArray(int size) {
          return new WordInfo[size];
        }
      };

  @Override
  public int describeContents() {
    return 0;
  }
}
