/*
 * Holds the report preview: today's date text, share content, today's progress counts, a learning
 * footprint, and an is_show_report_weixin flag kept as a string. The learning footprint holds a
 * weekly and a monthly ReportDetailData. Each class writes and reads its fields through a Parcel
 * in a fixed order. Nested objects go through writeParcelable and readParcelable. Those store the
 * class name so the reader can find the nested CREATOR through the given class loader.
 */
package com.sylanix.usercenter.mvp.report.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 裂变模块元素集合
 */

public class ReportPreviewInfo implements Parcelable{
    /**
     * today : 3月12日
     * learn_footprint : {"register_date":"2017-09-21","week_data":{"start_date":"2018-04-09","end_date":"2017-04-15","beyond_num":"0","list":[{"name":"计划完成率","unit":"%","list":[{"title":"第一周","count":39},{"title":"第二周","count":0},{"title":"第三周","count":0},{"title":"第四周","count":0}]},{"name":"磨耳朵","unit":"","list":[{"title":"第一周","count":2520},{"title":"第二周","count":0},{"title":"第三周","count":0},{"title":"第四周","count":0}]},{"name":"开口","unit":"","list":[{"title":"第一周","count":268},{"title":"第二周","count":0},{"title":"第三周","count":0},{"title":"第四周","count":0}]}]},"month_data":{"start_date":"2018-04-03","end_date":"2017-04-16","beyond_num":"0","list":[{"name":"计划完成率","unit":"%","list":[{"title":"四月","count":11},{"title":"三月","count":39},{"title":"二月","count":0},{"title":"一月","count":0}]},{"name":"磨耳朵","unit":"","list":[{"title":"四月","count":1698},{"title":"三月","count":3031},{"title":"二月","count":0},{"title":"一月","count":0}]},{"name":"开口","unit":"","list":[{"title":"四月","count":397},{"title":"三月","count":296},{"title":"二月","count":0},{"title":"一月","count":0}]}]}}
     */

    public String today;
    /**
     * Title, cover, content and url for sharing; may be null, and writeParcelable and
     * readParcelable carry a null through unchanged.
     */
    public ShareData share_data;
    /**
     * Today's figures, all held as strings, so no numeric parsing happens in this class.
     */
    public TodayPaceBean today_pace;
    public LearnFootprintBean learn_footprint;
    /**
     * Declared last but parceled second, right after today; the write and read order is what must
     * stay aligned, not the declaration order.
     */
    public String is_show_report_weixin;
    /**
     * Share text and links, parceled as four strings in declaration order.
     */
    public static class ShareData implements Parcelable{
        /**
         * title : 今天我开口说了4.5分钟英语！
         * content : 长按图片，保存分享
         */

        public String title;
        public String cover;
        public String content;
        public String url;

        public ShareData() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.cover);
            dest.writeString(this.content);
            dest.writeString(this.url);
        }

        protected ShareData(Parcel in) {
            this.title = in.readString();
            this.cover = in.readString();
            this.content = in.readString();
            this.url = in.readString();
        }

        public static final Parcelable.Creator<ShareData> CREATOR = new Parcelable.Creator<ShareData>() {
            @Override
            public ShareData createFromParcel(Parcel source) {
                return new ShareData(source);
            }

            @Override
            public ShareData[] newArray(int size) {
                return new ShareData[size];
            }
        };
    }

    /**
     * Four progress figures for today, each a string, parceled in declaration order.
     */
    public static class TodayPaceBean implements Parcelable{
        public String opening_count;
        public String read_count;
        public String word_count;
        public String learning_duration;

        public TodayPaceBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.opening_count);
            dest.writeString(this.read_count);
            dest.writeString(this.word_count);
            dest.writeString(this.learning_duration);
        }

        protected TodayPaceBean(Parcel in) {
            this.opening_count = in.readString();
            this.read_count = in.readString();
            this.word_count = in.readString();
            this.learning_duration = in.readString();
        }

        public static final Parcelable.Creator<TodayPaceBean> CREATOR = new Parcelable.Creator<TodayPaceBean>() {
            @Override
            public TodayPaceBean createFromParcel(Parcel source) {
                return new TodayPaceBean(source);
            }

            @Override
            public TodayPaceBean[] newArray(int size) {
                return new TodayPaceBean[size];
            }
        };
    }

    /**
     * Pairs the register date with two reports of the same shape: in the sample, week_data's four
     * entries per metric are weeks and month_data's are months.
     */
    public static class LearnFootprintBean implements Parcelable{
        /**
         * register_date : 2017-09-21
         * week_data : {"start_date":"2018-04-09","end_date":"2017-04-15","beyond_num":"0","list":[{"name":"计划完成率","unit":"%","list":[{"title":"第一周","count":39},{"title":"第二周","count":0},{"title":"第三周","count":0},{"title":"第四周","count":0}]},{"name":"磨耳朵","unit":"","list":[{"title":"第一周","count":2520},{"title":"第二周","count":0},{"title":"第三周","count":0},{"title":"第四周","count":0}]},{"name":"开口","unit":"","list":[{"title":"第一周","count":268},{"title":"第二周","count":0},{"title":"第三周","count":0},{"title":"第四周","count":0}]}]}
         * month_data : {"start_date":"2018-04-03","end_date":"2017-04-16","beyond_num":"0","list":[{"name":"计划完成率","unit":"%","list":[{"title":"四月","count":11},{"title":"三月","count":39},{"title":"二月","count":0},{"title":"一月","count":0}]},{"name":"磨耳朵","unit":"","list":[{"title":"四月","count":1698},{"title":"三月","count":3031},{"title":"二月","count":0},{"title":"一月","count":0}]},{"name":"开口","unit":"","list":[{"title":"四月","count":397},{"title":"三月","count":296},{"title":"二月","count":0},{"title":"一月","count":0}]}]}
         */

        public String register_date;
        /**
         * Being ReportDetailData, each metric here can be handed to HistogramView.setData, which
         * needs four entries per metric.
         */
        public ReportDetailData week_data;
        public ReportDetailData month_data;

        public LearnFootprintBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.register_date);
            // week_data must be written before month_data. Both have the same type, so swapping
            // the order on one side would not fail; it would silently exchange the two reports.
            dest.writeParcelable(this.week_data, flags);
            dest.writeParcelable(this.month_data, flags);
        }

        protected LearnFootprintBean(Parcel in) {
            this.register_date = in.readString();
            // Passing the class loader of ReportDetailData lets readParcelable resolve that class
            // and its CREATOR from the stored class name.
            this.week_data = in.readParcelable(ReportDetailData.class.getClassLoader());
            this.month_data = in.readParcelable(ReportDetailData.class.getClassLoader());
        }

        public static final Parcelable.Creator<LearnFootprintBean> CREATOR = new Parcelable.Creator<LearnFootprintBean>() {
            @Override
            public LearnFootprintBean createFromParcel(Parcel source) {
                return new LearnFootprintBean(source);
            }

            @Override
            public LearnFootprintBean[] newArray(int size) {
                return new LearnFootprintBean[size];
            }
        };
    }

    public ReportPreviewInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.today);
        // Strings come first, then share_data, today_pace and learn_footprint, and the Parcel
        // constructor reads in exactly this sequence.
        dest.writeString(this.is_show_report_weixin);
        dest.writeParcelable(this.share_data, flags);
        dest.writeParcelable(this.today_pace, flags);
        dest.writeParcelable(this.learn_footprint, flags);
    }

    /**
     * Each readParcelable returns null where a null object was written, so absent sections stay
     * null after a round trip.
     */
    protected ReportPreviewInfo(Parcel in) {
        this.today = in.readString();
        this.is_show_report_weixin = in.readString();
        this.share_data = in.readParcelable(ShareData.class.getClassLoader());
        this.today_pace = in.readParcelable(TodayPaceBean.class.getClassLoader());
        this.learn_footprint = in.readParcelable(LearnFootprintBean.class.getClassLoader());
    }

    /**
     * Found by name when this object is read back from a Parcel, for example through
     * readParcelable.
     */
    public static final Parcelable.Creator<ReportPreviewInfo> CREATOR = new Parcelable.Creator<ReportPreviewInfo>() {
        @Override
        public ReportPreviewInfo createFromParcel(Parcel source) {
            return new ReportPreviewInfo(source);
        }

        @Override
        public ReportPreviewInfo[] newArray(int size) {
            return new ReportPreviewInfo[size];
        }
    };
}
