/*
 * Carries three strings and serialises them for Parcel transfer through writeToParcel and the
 * CREATOR-backed constructor.
 */
package com.sylanix.usercenter.mvp.main.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareConf implements Parcelable {

    public String wechat_title;
    public String wechat_qr;
    public String wechat_desc;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes title, desc, then qr, which differs from the declaration order; the Parcel
        // constructor reads title, desc, qr in that same order, so both methods must change
        // together.
        dest.writeString(this.wechat_title);
        dest.writeString(this.wechat_desc);
        dest.writeString(this.wechat_qr);
    }

    public ShareConf() {
    }

    protected ShareConf(Parcel in) {
        this.wechat_title = in.readString();
        this.wechat_desc = in.readString();
        this.wechat_qr = in.readString();
    }

    public static final Creator<ShareConf> CREATOR = new Creator<ShareConf>() {
        @Override
        public ShareConf createFromParcel(Parcel source) {
            return new ShareConf(source);
        }

        @Override
        public ShareConf[] newArray(int size) {
            return new ShareConf[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
