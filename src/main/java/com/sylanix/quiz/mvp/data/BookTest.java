/*
 * Holds one quiz question with its two title strings and a list of answer options, plus flags for
 * whether it was chosen and answered correctly. The question and each option implement Parcelable
 * and Serializable, so they can travel in Intents and Bundles. Each parcel constructor reads
 * fields in exactly the order its writeToParcel writes them.
 */
package com.sylanix.quiz.mvp.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class BookTest implements Serializable, Parcelable {
    public String import_title;
    public String translate_title;
    public List<TdataBean> tdata;

    //记录是否被选中过
    public boolean hasSeleted = false;

    public boolean isRight;

    public static class TdataBean implements Serializable, Parcelable {

        protected TdataBean(Parcel in) {
            title = in.readString();
            // Booleans travel as one byte, 1 for true, and any nonzero byte reads back as true.
            is_answer = in.readByte() != 0;
            state = in.readInt();
            position = in.readInt();
        }


        public int state = 0;

        public String title;
        public boolean is_answer;

        // 记录位置
        public int position;

        @Override
        public int describeContents() {
            return 0;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeByte(this.is_answer ? (byte) 1 : (byte) 0);
            dest.writeInt(this.state);
            dest.writeInt(this.position);
        }

        public TdataBean() {
        }

        public static final Creator<TdataBean> CREATOR = new Creator<TdataBean>() {
            @Override
            public TdataBean createFromParcel(Parcel in) {
                return new TdataBean(in);
            }

            @Override
            public TdataBean[] newArray(int size) {
                return new TdataBean[size];
            }
        };
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.import_title);
        dest.writeString(this.translate_title);
        // Pairs with createTypedArrayList and TdataBean.CREATOR on reading; a null list is written
        // as -1 and read back as null.
        dest.writeTypedList(this.tdata);
        // The selection and correctness flags are parcelled too, so they survive a trip through a
        // Bundle.
        dest.writeByte(this.hasSeleted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRight ? (byte) 1 : (byte) 0);
    }

    public BookTest() {
    }

    protected BookTest(Parcel in) {
        this.import_title = in.readString();
        this.translate_title = in.readString();
        this.tdata = in.createTypedArrayList(TdataBean.CREATOR);
        this.hasSeleted = in.readByte() != 0;
        this.isRight = in.readByte() != 0;
    }

    public static final Parcelable.Creator<BookTest> CREATOR = new Parcelable.Creator<BookTest>() {
        @Override
        public BookTest createFromParcel(Parcel source) {
            return new BookTest(source);
        }

        @Override
        public BookTest[] newArray(int size) {
            return new BookTest[size];
        }
    };
}
