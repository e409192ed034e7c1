/*
 * Holds one vocabulary card, with its translations grouped by part of speech, and passes it
 * between Android components as a Parcel or by Java serialization. The Parcel constructors and
 * writeToParcel methods must handle fields in the same order, and the nested TranslateBean follows
 * the same rule.
 */
package com.sylanix.businesslib.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class WordCardData implements Parcelable, Serializable {
    /**
     * A fixed UID lets serialized cards be read back as long as this value stays unchanged.
     */
    private static final long serialVersionUID = -8095602862956819186L;

    public String words_id;// 词汇ID
    public String name; // 词汇名
    public String pic_path; // 图片URL
    public String audio_path; // 美式发音
    public int read_words; // 阅读词汇
    public List<TranslateBean> translate;// 词汇翻译
    public int score; // 得分
    public int collect; // 是否收藏

    /**
     * Neither parceled nor serialized: a parceled copy gets "" from this initializer, while a
     * deserialized copy gets null because initializers don't run then.
     */
    public transient String define = ""; // 词汇定义

    public WordCardData() {
    }

    /**
     * Only the value 1 counts as collected, so 0 or any other number returns false.
     */
    public boolean isCollected() {
        return collect==1;
    // 是否收藏
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; reordering either side shifts
     * every later field.
     */
    protected WordCardData(Parcel in) {
        words_id = in.readString();
        name = in.readString();
        pic_path = in.readString();
        audio_path = in.readString();
        read_words = in.readInt();
        translate = in.createTypedArrayList(TranslateBean.CREATOR);
        score = in.readInt();
        collect = in.readInt();
    }

    public static final Creator<WordCardData> CREATOR = new Creator<WordCardData>() {
        @Override
        public WordCardData createFromParcel(Parcel in) {
            return new WordCardData(in);
        }

        @Override
        public WordCardData[] newArray(int size) {
            return new WordCardData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(words_id);
        dest.writeString(name);
        dest.writeString(pic_path);
        dest.writeString(audio_path);
        dest.writeInt(read_words);
        // Each element is written by TranslateBean.writeToParcel and read back through its CREATOR
        // in the Parcel constructor.
        dest.writeTypedList(translate);
        dest.writeInt(score);
        dest.writeInt(collect);
    }

    public static class TranslateBean implements Parcelable, Serializable {

        public String part; // 词性
        public List<String> means; // 词义

        public TranslateBean() {
        }

        /**
         * Must mirror writeToParcel below: part first, then the means list.
         */
        protected TranslateBean(Parcel in) {
            part = in.readString();
            means = in.createStringArrayList();
        }

        public static final Creator<TranslateBean> CREATOR = new Creator<TranslateBean>() {
            @Override
            public TranslateBean createFromParcel(Parcel in) {
                return new TranslateBean(in);
            }

            @Override
            public TranslateBean[] newArray(int size) {
                return new TranslateBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(part);
            dest.writeStringList(means);
        }


    }


}
