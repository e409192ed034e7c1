/*
 * Parcelable book entry of a plan, carrying ids, name, picture, lock and finish flags and a
 * purchase flag, so it can be passed between Android components.
 */
package com.sylanix.library.mvp.libraryentrance.data;

import android.os.Parcel;
import android.os.Parcelable;

public class PlanBooksBean implements Parcelable {
    public String id;
    public String cid;
    public String book_name;
    public String pic;
    public int isPlanLocked = 0;
    public int is_finish = 0;

    /**
     * 是不是需要购买
     */
    public boolean _needBuy;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in the Parcel constructor exactly. A new field has
     * to be added at the same position in both places, or every later field is read from the wrong
     * offset.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.cid);
        dest.writeString(this.book_name);
        dest.writeString(this.pic);
        dest.writeInt(this.isPlanLocked);
        dest.writeInt(this.is_finish);
        // The boolean is stored as a single byte, 1 for true and 0 for false, and read back as
        // true for any nonzero byte.
        dest.writeByte(this._needBuy ? (byte) 1 : (byte) 0);
    }

    public PlanBooksBean() {
    }

    protected PlanBooksBean(Parcel in) {
        this.id = in.readString();
        this.cid = in.readString();
        this.book_name = in.readString();
        this.pic = in.readString();
        this.isPlanLocked = in.readInt();
        this.is_finish = in.readInt();
        this._needBuy = in.readByte() != 0;
    }

    /**
     * Android uses this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<PlanBooksBean> CREATOR = new Parcelable.Creator<PlanBooksBean>() {
        @Override
        public PlanBooksBean createFromParcel(Parcel source) {
            return new PlanBooksBean(source);
        }

        @Override
        public PlanBooksBean[] newArray(int size) {
            return new PlanBooksBean[size];
        }
    };
}
