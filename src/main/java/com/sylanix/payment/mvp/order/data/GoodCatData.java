/*
 * Holds one category tag of a package card, plus a selection flag kept only in memory.
 * writeToParcel, the Parcel constructor and clone all carry the three strings but not isSelected.
 * A tag that is parceled or cloned therefore always comes back unselected.
 */
package com.sylanix.payment.mvp.order.data;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodCatData implements Parcelable {

    public String id;
    public String name;
    public String desc;

    // 选中状态
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.desc);
    }

    public GoodCatData() {
    }

   /**
    * Returns a new tag that shares the same id, name and desc references. The copy starts
    * unselected whatever this tag's state, so its selection can change without touching the
    * original.
    */
   @Override
    protected GoodCatData clone() {
        GoodCatData clone = new GoodCatData();
        clone.id = id;
        clone.name = name;
        clone.desc = desc;
        return clone;
    }

    protected GoodCatData(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.desc = in.readString();
    }

    public static final Creator<GoodCatData> CREATOR = new Creator<GoodCatData>() {
        @Override
        public GoodCatData createFromParcel(Parcel source) {
            return new GoodCatData(source);
        }

        @Override
        public GoodCatData[] newArray(int size) {
            return new GoodCatData[size];
        }
    };
}
