/*
 * Describes a quiz item by its id, name, media paths and pass_type, with a list of nested Quiz
 * choices, and makes both the item and its choices Parcelable. Writing puts pass_type first and
 * the Quiz list last, and reading mirrors that order exactly. The list is rebuilt by readList,
 * which unparcels each element through the Quiz class loader and Quiz.CREATOR.
 */
package com.sylanix.words500.mvp.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public
class SubjectQuiz implements Parcelable {

    public String id;
    public String name;
    public String pic_path;
    public String audio_path;
    public String pass_type;
    public ArrayList<Quiz> quiz;

    @Override
    public
    int describeContents () {
        return 0;
    }

    @Override
    public
    void writeToParcel ( Parcel dest, int flags ) {
        // pass_type is written before id, which differs from declaration order;
        // SubjectQuiz(Parcel) also reads it first, so any change must be made in both places.
        dest.writeString( this.pass_type );
        dest.writeString( this.id );
        dest.writeString( this.name );
        dest.writeString( this.pic_path );
        dest.writeString( this.audio_path );
        // writeList records each element's class before its data; a null list is written as a
        // length marker and is read back as the empty list that the constructor creates.
        dest.writeList( this.quiz );
    }

    public
    SubjectQuiz () {
    }

    protected
    SubjectQuiz ( Parcel in ) {
        this.pass_type = in.readString();
        this.id = in.readString();
        this.name = in.readString();
        this.pic_path = in.readString();
        this.audio_path = in.readString();
        // readList only appends to the list it is given, so the list must exist before it is
        // filled.
        this.quiz = new ArrayList<>();
        in.readList( this.quiz, Quiz.class.getClassLoader() );
    }

    public static final Creator<SubjectQuiz> CREATOR = new Creator<SubjectQuiz>() {
        @Override
        public
        SubjectQuiz createFromParcel ( Parcel source ) {return new SubjectQuiz( source );}

        @Override
        public
        SubjectQuiz[] newArray ( int size ) {return new SubjectQuiz[size];}
    };

    /**
     * One choice within a quiz: a title, a picture path and a boolean flag, parcelled in that
     * order.
     */
    public static
    class Quiz implements Parcelable {

        public String title;
        public String pic_path;
        public boolean flag;

        @Override
        public
        int describeContents () {
            return 0;
        }

        @Override
        public
        void writeToParcel ( Parcel dest, int flags ) {
            dest.writeString( this.title );
            dest.writeString( this.pic_path );
            // The boolean is stored as one byte, 1 for true and 0 for false; the reader treats any
            // nonzero byte as true.
            dest.writeByte( this.flag ? (byte) 1 : (byte) 0 );
        }

        public
        Quiz () {
        }

        protected
        Quiz ( Parcel in ) {
            this.title = in.readString();
            this.pic_path = in.readString();
            this.flag = in.readByte() != 0;
        }

        public static final Creator<Quiz> CREATOR = new Creator<Quiz>() {
            @Override
            public
            Quiz createFromParcel ( Parcel source ) {
                return new Quiz( source );
            }

            @Override
            public
            Quiz[] newArray ( int size ) {
                return new Quiz[size];
            }
        };
    }
}
