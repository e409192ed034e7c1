/*
 * Root of a book's follow-up reading data: a book id plus its PageInfo pages, each holding
 * SectionInfo sections that in turn hold WordInfo words. Being Parcelable lets the whole tree go
 * into an Intent or Bundle. writeToParcel and the Parcel constructor must keep the same field
 * order, book_id then pages.
 */
package com.sylanix.library.mvp.bookreadfollow.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class FollowUpBookInfo implements Parcelable, Serializable {

  public String book_id;
  public List<PageInfo> pages;

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.book_id);
    dest.writeTypedList(this.pages);
  }

  public FollowUpBookInfo() {}

  protected FollowUpBookInfo(Parcel in) {
    this.book_id = in.readString();
    // createTypedArrayList rebuilds each page through PageInfo.CREATOR. A null list written by
    // writeTypedList reads back as null, not as an empty list.
    this.pages = in.createTypedArrayList(PageInfo.CREATOR);
  }

  public static final Parcelable.Creator<FollowUpBookInfo> CREATOR =
      new Parcelable.Creator<FollowUpBookInfo>() {
        @Override
        public FollowUpBookInfo createFromParcel(Parcel source) {
          return new FollowUpBookInfo(source);
        }

        @Override
        public FollowUpBookInfo[] newArray(int size) {
          return new FollowUpBookInfo[size];
        }
      };

  @Override
  public int describeContents() {
    return 0;
  }
}
