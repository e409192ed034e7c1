/*
 * Holds the home-screen figures of the 500-word course as nine strings, so even counts arrive and
 * stay as text. It implements Parcelable so an instance can pass between Android components.
 * writeToParcel and the Parcel constructor walk the fields in one shared order, and CREATOR is the
 * entry point Android uses to rebuild an instance.
 */
package com.sylanix.words500.mvp.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 500词首页数据实体
 */

public
class HomeBean implements Parcelable {
    public String words_num; //总共单词数
    public String words_day; //每日单词数
    public String cur_pass; //当前关卡
    public String total_pass; //总共关卡数
    public String learn_words; //已学会的单词数
    public String pass_day; //预计还有（xx天可以学完）
    public String over_user; //已超过的用户数
    public String words; //随机的单词
    public String stars; //某关已经获得的星星数

    @Override
    public
    int describeContents () {
        // Zero means the parcel carries no file descriptors, which holds because every field is a
        // plain string.
        return 0;
    }

    @Override
    public
    void writeToParcel ( Parcel dest, int flags ) {
        // The write order here must match the read order in HomeBean(Parcel); adding or moving a
        // field on only one side shifts every later value into the wrong field.
        dest.writeString( this.words_num );
        dest.writeString( this.words_day );
        dest.writeString( this.cur_pass );
        dest.writeString( this.total_pass );
        dest.writeString( this.learn_words );
        dest.writeString( this.pass_day );
        dest.writeString( this.over_user );
        dest.writeString( this.words );
        dest.writeString( this.stars );
    }

    public
    HomeBean () {
    }

    protected
    HomeBean ( Parcel in ) {
        this.words_num = in.readString();
        this.words_day = in.readString();
        this.cur_pass = in.readString();
        this.total_pass = in.readString();
        this.learn_words = in.readString();
        this.pass_day = in.readString();
        this.over_user = in.readString();
        this.words = in.readString();
        this.stars = in.readString();
    }

    /**
     * Android looks this static field up by name when unparcelling; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<HomeBean> CREATOR = new Creator<HomeBean>() {
        @Override
        public
        HomeBean createFromParcel ( Parcel source ) {
            return new HomeBean( source );
        }

        @Override
        public
        HomeBean[] newArray ( int size ) {
            return new HomeBean[size];
        }
    };
}
