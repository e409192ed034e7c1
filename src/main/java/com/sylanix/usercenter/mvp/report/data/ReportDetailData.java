/*
 * Holds one chart report: a date range, a beyond_num string and a list of metrics, each metric a
 * name, a unit and a list of titled integer counts. All three classes are Parcelable. Each
 * writeToParcel writes fields in the same order its Parcel constructor reads them. Nested lists go
 * through writeTypedList and createTypedArrayList with the element type's CREATOR.
 */
package com.sylanix.usercenter.mvp.report.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReportDetailData implements Parcelable {

    /**
     * Leaves every field null; instances are filled by assigning the public fields or by the
     * Parcel constructor.
     */
    public ReportDetailData() {
    }

    /**
     * start_date : 2017-10-01
     * end_date : 2017-10-15
     * beyond_num : 4.5
     * list : [{"name":"开口天数","unit":"天","list":[{"title":"打败用户占比","count":30},{"title":"战胜用户占比","count":30},{"title":"逊色用户占比","count":10},{"title":"落寞用户占比","count":20}]},{"name":"开口语句","unit":"句","list":[{"title":"打败用户占比","count":510},{"title":"战胜用户占比","count":310},{"title":"逊色用户占比","count":110},{"title":"落寞用户占比","count":320}]},{"name":"单词量","unit":"个","list":[{"title":"打败用户占比","count":5810},{"title":"战胜用户占比","count":3210},{"title":"逊色用户占比","count":1110},{"title":"落寞用户占比","count":2310}]},{"name":"故事学习","unit":"次","list":[{"title":"打败用户占比","count":50},{"title":"战胜用户占比","count":40},{"title":"逊色用户占比","count":10},{"title":"落寞用户占比","count":11}]},{"name":"个性学习","unit":"次","list":[{"title":"打败用户占比","count":50},{"title":"战胜用户占比","count":40},{"title":"逊色用户占比","count":11},{"title":"落寞用户占比","count":0}]},{"name":"介入词消除","unit":"个","list":[{"title":"打败用户占比","count":120},{"title":"战胜用户占比","count":80},{"title":"逊色用户占比","count":110},{"title":"落寞用户占比","count":19}]},{"name":"与老师对话","unit":"句","list":[{"title":"打败用户占比","count":10},{"title":"战胜用户占比","count":0},{"title":"逊色用户占比","count":0},{"title":"落寞用户占比","count":0}]},{"name":"学习时长","unit":"分钟","list":[{"title":"打败用户占比","count":530},{"title":"战胜用户占比","count":330},{"title":"逊色用户占比","count":310},{"title":"落寞用户占比","count":3320}]}]
     */

    public String start_date;
    public String end_date;
    /**
     * Kept as text rather than a number, and parceled with writeString like the dates.
     */
    public String beyond_num;
    /**
     * HistogramView.setData takes one entry of this list and reads the first four counts of its
     * inner list.
     */
    public List<ListBeanX> list;

    /**
     * One metric: a display name, a unit shared by all its counts, and the counts themselves.
     */
    public static class ListBeanX implements Parcelable {

        public ListBeanX() {
        }

        /**
         * name : 开口天数
         * unit : 天
         * list : [{"title":"打败用户占比","count":30},{"title":"战胜用户占比","count":30},{"title":"逊色用户占比","count":10},{"title":"落寞用户占比","count":20}]
         */

        public String name;
        public String unit;
        public List<ListBean> list;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order must match the Parcel constructor: name, unit, then list; changing one side
            // alone shifts every later read.
            dest.writeString(this.name);
            dest.writeString(this.unit);
            // writeTypedList writes a length first, so a null list comes back as null from
            // createTypedArrayList.
            dest.writeTypedList(this.list);
        }

        protected ListBeanX(Parcel in) {
            this.name = in.readString();
            this.unit = in.readString();
            this.list = in.createTypedArrayList(ListBean.CREATOR);
        }

        public static final Parcelable.Creator<ListBeanX> CREATOR = new Parcelable.Creator<ListBeanX>() {
            @Override
            public ListBeanX createFromParcel(Parcel source) {
                return new ListBeanX(source);
            }

            @Override
            public ListBeanX[] newArray(int size) {
                return new ListBeanX[size];
            }
        };
    }

    /**
     * One bar: a title and an integer count, the value ColumnView scales and HistogramView
     * formats.
     */
    public static class ListBean implements Parcelable {
        /**
         * title : 打败用户占比
         * count : 30
         */

        public String title;
        public int count;

        public ListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeInt(this.count);
        }

        protected ListBean(Parcel in) {
            this.title = in.readString();
            this.count = in.readInt();
        }

        public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.start_date);
        dest.writeString(this.end_date);
        dest.writeString(this.beyond_num);
        // The list goes last, after the three strings, matching the read order in the Parcel
        // constructor.
        dest.writeTypedList(this.list);
    }

    protected ReportDetailData(Parcel in) {
        this.start_date = in.readString();
        this.end_date = in.readString();
        this.beyond_num = in.readString();
        this.list = in.createTypedArrayList(ListBeanX.CREATOR);
    }

    /**
     * Looked up by readParcelable in LearnFootprintBean to rebuild week_data and month_data.
     */
    public static final Creator<ReportDetailData> CREATOR = new Creator<ReportDetailData>() {
        @Override
        public ReportDetailData createFromParcel(Parcel source) {
            return new ReportDetailData(source);
        }

        @Override
        public ReportDetailData[] newArray(int size) {
            return new ReportDetailData[size];
        }
    };
}
