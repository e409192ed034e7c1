/*
 * Plain holder for a link, title, action and numeric id. It is made Parcelable by writing the four
 * fields in declaration order and reading them back in that order through CREATOR.
 */
package com.sylanix.usercenter.mvp.main.data;

import android.os.Parcel;
import android.os.Parcelable;

public class KfConfLink implements Parcelable {

    public String link;
    public String kf_title;
    public String action;
    public int id;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.link);
        dest.writeString(this.kf_title);
        dest.writeString(this.action);
        dest.writeInt(this.id);
    }

    public KfConfLink() {
    }

    /**
     * Must read exactly as writeToParcel wrote, three strings then one int; a new field has to go
     * at the same position in both methods.
     */
    protected KfConfLink(Parcel in) {
        this.link = in.readString();
        this.kf_title = in.readString();
        this.action = in.readString();
        this.id = in.readInt();
    }

    public static final Creator<KfConfLink> CREATOR = new Creator<KfConfLink>() {
        @Override
        public KfConfLink createFromParcel(Parcel source) {
            return new KfConfLink(source);
        }

        @Override
        public KfConfLink[] newArray(int size) {
            return new KfConfLink[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
