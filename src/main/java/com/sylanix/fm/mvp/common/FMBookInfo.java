/*
 * Parcelable holder that pairs a book's BookData with its FM pages and a flag for whether the user
 * may play it.
 */
package com.sylanix.fm.mvp.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.sylanix.businesslib.mvp.book.BookData;

import java.util.List;

public class FMBookInfo implements Parcelable{

    public BookData data;
    public List<FmPageData> pages;
    public boolean userCanPlay = false;

    public FMBookInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: the Serializable book data, the
     * typed page list, then one byte. Changing either side alone corrupts the read.
     */
    protected FMBookInfo(Parcel in) {
        data = (BookData) in.readSerializable();
        pages = in.createTypedArrayList(FmPageData.CREATOR);
        // Any nonzero byte reads back as true, while writeToParcel only ever writes 1 or 0.
        userCanPlay = in.readByte() != 0;
    }

    public FMBookInfo(BookData data, List<FmPageData> pages) {
        this.data = data;
        this.pages = pages;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(data);
        dest.writeTypedList(pages);
        dest.writeByte(userCanPlay ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FMBookInfo> CREATOR = new Creator<FMBookInfo>() {
        @Override
        public FMBookInfo createFromParcel(Parcel in) {
            return new FMBookInfo(in);
        }

        @Override
        public FMBookInfo[] newArray(int size) {
            return new FMBookInfo[size];
        }
    };
}
