/*
 * Holds a count string and a list of strings, and can be passed through an Android Parcel.
 */
package com.sylanix.fm.mvp.fmentrance.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FMNewListData implements Parcelable {

    public String count;
    public List<String> list;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Fields are written in the same order the Parcel constructor reads them, count then list.
        // Changing one order without the other swaps the data between fields.
        dest.writeString(count);
        dest.writeStringList(list);
    }

    public FMNewListData() {

    }

    protected FMNewListData(Parcel in) {
        count = in.readString();
        list = in.createStringArrayList();
    }

    /**
     * Android uses CREATOR to rebuild single instances and arrays when reading from a Parcel.
     */
    public static final Parcelable.Creator<FMNewListData> CREATOR = new Parcelable.Creator<FMNewListData>() {
        @Override
        public FMNewListData createFromParcel(Parcel source) {
            return new FMNewListData(source);
        }

        @Override
        public FMNewListData[] newArray(int size) {
            return new FMNewListData[size];
        }
    };
}
