/*
 * One section of a page: its sequence, text, audio file name, per-word WordInfo list, translation
 * and font size. Parcel I/O writes and reads these six fields in one fixed order, with words
 * unpacked through WordInfo.CREATOR.
 */
package com.sylanix.library.mvp.bookreadfollow.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class SectionInfo implements Parcelable, Serializable {

  public String section_sequence;
  public String text;
  public String audio_filename;
  public List<WordInfo> words;
  public String translateText;
  public float fontSize; // 单句字体大小
  public String bookCoverFromRemote;

  /**
   * Counts words by splitting text on single spaces. Each newline is first padded to " \n " so it
   * splits off as its own token and counts as one word. Example: "a\nb" becomes "a \n b", which
   * splits into a, \n, b for 3. The padding is stored back into text, and text must not be null.
   */
  public int getWordLength() {
    if (text.contains("\n")) {
      text = text.replaceAll("\n", " \n ");
    }
    return text.split(" ").length;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.section_sequence);
    dest.writeString(this.text);
    dest.writeString(this.audio_filename);
    dest.writeTypedList(this.words);
    dest.writeString(this.translateText);
    dest.writeFloat(this.fontSize);
  }

  public SectionInfo() {}

  /**
   * Reads in the same order writeToParcel wrote: sequence, text, audio name, words, translation,
   * then fontSize.
   */
  protected SectionInfo(Parcel in) {
    this.section_sequence = in.readString();
    this.text = in.readString();
    this.audio_filename = in.readString();
    this.words = in.createTypedArrayList(WordInfo.CREATOR);
    this.translateText = in.readString();
    this.fontSize = in.readFloat();
  }

  public static final Parcelable.Creator<SectionInfo> CREATOR =
      new Parcelable.Creator<SectionInfo>() {
        @Override
        public SectionInfo createFromParcel(Parcel source) {
          return new SectionInfo(source);
        }

        @Override
        public SectionInfo[] newArray(int size) {
          return new SectionInfo[size];
        }
      };

  @Override
  public int describeContents() {
    return 0;
  }
}
