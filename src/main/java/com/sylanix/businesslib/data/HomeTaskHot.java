/*
 * Carries one is_show flag and implements Android Parcelable, so the object can be written into
 * and rebuilt from a Parcel.
 */
package com.sylanix.businesslib.data;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeTaskHot implements Parcelable {
    public int is_show;

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes one int. The Parcel constructor must read fields back in this same order, so any
        // new field needs matching write and read steps.
        dest.writeInt(this.is_show);
    }

    public HomeTaskHot() {
    }

    protected HomeTaskHot(Parcel in) {
        // Reads the single int written by writeToParcel.
        this.is_show = in.readInt();
    }

    public static final Parcelable.Creator<HomeTaskHot> CREATOR = new Parcelable.Creator<HomeTaskHot>() {
        @Override
        public HomeTaskHot createFromParcel(Parcel source) {
            return new HomeTaskHot(source);
        }

        @Override
        public HomeTaskHot[] newArray(int size) {
            return new HomeTaskHot[size];
        }
    };
}
