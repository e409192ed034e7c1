/*
 * Turns one TodayPaceBean into four fixed count, unit and title rows and shows each in
 * item_report_today_data. The constructor builds the list and picks one shared font size from the
 * longest of the four values. That happens before any bind, so convert can read the size.
 */
package com.sylanix.usercenter.mvp.report.view.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.sylanix.lib_common.base.baseadapter.CommonAdapter;
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder;
import com.sylanix.usercenter.R;
import com.sylanix.usercenter.mvp.report.data.ReportPreviewInfo;
import com.sylanix.usercenter.mvp.report.data.ReportTodayData;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于报告预览 今日行为数据
 */
public class ReportPreviewTodayDataAdapter extends CommonAdapter<ReportTodayData> {

    /**
     * Shared text size in dip for every count view. It starts at 24 and is reset by setupCountSize
     * while the list is built in the constructor.
     */
    private int countSize = 24;

    public ReportPreviewTodayDataAdapter(Context context, ReportPreviewInfo.TodayPaceBean todayPaceBean) {
        // The superclass gets null data, and mDatas is filled on the next line. A null
        // todayPaceBean, or any null count field, fails there on a dereference.
        super(context, R.layout.item_report_today_data, null);
        mDatas = getTodayDatas(todayPaceBean);
    }

    @Override
    protected void convert(ViewHolder holder, ReportTodayData item, int position) {
        holder.setText(R.id.tv_count, item.count).setText(R.id.tv_unit, item.unit).setText(R.id.tv_title, item.title);
        TextView tvCount = (TextView) holder.getView(R.id.tv_count);
        // 缩减字体大小
        tvCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, item.count.length() >= 6 ? 16 : countSize);
    }

    private List<ReportTodayData> getTodayDatas(ReportPreviewInfo.TodayPaceBean todayPaceBean) {
        List<ReportTodayData> reportTodayList = new ArrayList<>();
        ReportTodayData todayData1 = new ReportTodayData(todayPaceBean.opening_count, "次", "开口次数");
        ReportTodayData todayData2 = new ReportTodayData(todayPaceBean.learning_duration, "分", "累计学习");
        ReportTodayData todayData3 = new ReportTodayData(todayPaceBean.read_count, "本", "阅读绘本");
        ReportTodayData todayData4 = new ReportTodayData(todayPaceBean.word_count, "个", "掌握单词");
        reportTodayList.add(todayData1);
        reportTodayList.add(todayData2);
        reportTodayList.add(todayData3);
        reportTodayList.add(todayData4);
        // The longest of the four raw strings sets the size for all of them, so the numbers in a
        // row stay the same size. For example, lengths 2, 5, 1 and 3 give 5, which leads to 20.
        int mResult = 0;
        mResult = Math.max(mResult, todayPaceBean.opening_count.length());
        mResult = Math.max(mResult, todayPaceBean.learning_duration.length());
        mResult = Math.max(mResult, todayPaceBean.read_count.length());
        mResult = Math.max(mResult, todayPaceBean.word_count.length());
        setupCountSize(mResult);
        return reportTodayList;
    }

    /**
     * Lengths 0 to 4 keep 24, and anything longer gives 20.
     */
    private void setupCountSize(int length) {
        if (length <= 4) {
            countSize = 24;
        } else {
            countSize = 20;
        }
    }
}
