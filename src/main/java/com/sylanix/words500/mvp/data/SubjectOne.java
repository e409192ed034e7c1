/*
 * Describes one item by five strings: an id, a name, a picture path, an audio path and a
 * pass_type. It implements Parcelable so the item can be passed between Android components,
 * writing and reading the fields in one shared order.
 */
package com.sylanix.words500.mvp.data;

import android.os.Parcel;
import android.os.Parcelable;

public
class SubjectOne implements Parcelable {

    public String id;
    public String name;
    public String pic_path;
    public String audio_path;
    public String pass_type;

    @Override
    public
    int describeContents () {
        return 0;
    }

    @Override
    public
    void writeToParcel ( Parcel dest, int flags ) {
        // Fields are written in declaration order, and SubjectOne(Parcel) reads them back in that
        // same order; both sides must change together, or values land in the wrong fields.
        dest.writeString( this.id );
        dest.writeString( this.name );
        dest.writeString( this.pic_path );
        dest.writeString( this.audio_path );
        dest.writeString( this.pass_type );
    }

    public
    SubjectOne () {
    }

    protected
    SubjectOne ( Parcel in ) {
        this.id = in.readString();
        this.name = in.readString();
        this.pic_path = in.readString();
        this.audio_path = in.readString();
        this.pass_type = in.readString();
    }

    /**
     * Android finds this CREATOR field by name when rebuilding SubjectOne objects from a Parcel.
     */
    public static final Parcelable.Creator<SubjectOne> CREATOR = new Parcelable.Creator<SubjectOne>() {
        @Override
        public
        SubjectOne createFromParcel ( Parcel source ) {return new SubjectOne( source );}

        @Override
        public
        SubjectOne[] newArray ( int size ) {return new SubjectOne[ size ];}
    };
}
