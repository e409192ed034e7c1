/*
 * Holds three nested config objects, one KfConfLink and two ShareConf. It lets Android carry them
 * across a Parcel by writing and reading the fields in one fixed order.
 */
package com.sylanix.usercenter.mvp.main.data;

import android.os.Parcel;
import android.os.Parcelable;

public class KFInfo implements Parcelable {
    public KfConfLink kf_conf1;
    public ShareConf kf_conf2;
    public ShareConf gy_conf;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read in this same order; swapping kf_conf2 and gy_conf on
        // one side only would silently exchange the two ShareConf values.
        dest.writeParcelable(this.kf_conf1, flags);
        dest.writeParcelable(this.kf_conf2, flags);
        dest.writeParcelable(this.gy_conf, flags);
    }

    public KFInfo() {
    }

    protected KFInfo(Parcel in) {
        // Each nested read uses the child class's loader so its CREATOR can be found; a field
        // written as null comes back as null.
        this.kf_conf1 = in.readParcelable(KfConfLink.class.getClassLoader());
        this.kf_conf2 = in.readParcelable(ShareConf.class.getClassLoader());
        this.gy_conf = in.readParcelable(ShareConf.class.getClassLoader());
    }

    public static final Creator<KFInfo> CREATOR = new Creator<KFInfo>() {
        @Override
        public KFInfo createFromParcel(Parcel source) {
            return new KFInfo(source);
        }

        @Override
        public KFInfo[] newArray(int size) {
            return new KFInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
