/*
 * Parcelable pair of one page's audio path and text. The Parcel constructor must read the two
 * strings in the same order that writeToParcel writes them.
 */
package com.sylanix.fm.mvp.common;

import android.os.Parcel;
import android.os.Parcelable;

public class FmPageData implements Parcelable {

    public String audio_path;
    public String content;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(audio_path);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FmPageData> CREATOR = new Creator<FmPageData>() {
        @Override
        public FmPageData createFromParcel(Parcel in) {
            return new FmPageData(in);
        }

        @Override
        public FmPageData[] newArray(int size) {
            return new FmPageData[size];
        }
    };

    /**
     * The no-argument constructor leaves both fields null, and writeString and readString carry
     * null values through the parcel.
     */
    public FmPageData() {
    }

    protected FmPageData(Parcel in) {
        audio_path = in.readString();
        content = in.readString();
    }
}
