/*
 * One page of a FollowUpBookInfo: its page number as text and its list of SectionInfo entries.
 * These are written to and read from a Parcel in a fixed order, and each section unpacks through
 * SectionInfo.CREATOR.
 */
package com.sylanix.library.mvp.bookreadfollow.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class PageInfo implements Parcelable, Serializable {

  public String page_number;
  public List<SectionInfo> sections;

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.page_number);
    dest.writeTypedList(this.sections);
  }

  public PageInfo() {}

  /**
   * Reads in exactly the order writeToParcel wrote, page_number then sections. Changing one side
   * without the other misreads every later value.
   */
  protected PageInfo(Parcel in) {
    this.page_number = in.readString();
    this.sections = in.createTypedArrayList(SectionInfo.CREATOR);
  }

  public static final Parcelable.Creator<PageInfo> CREATOR =
      new Parcelable.Creator<PageInfo>() {
        @Override
        public PageInfo createFromParcel(Parcel source) {
          return new PageInfo(source);
        }

        @Override
        public PageInfo[] newArray(int size) {
          return new PageInfo[size];
        }
      };

  @Override
  public int describeContents() {
    return 0;
  }
}
