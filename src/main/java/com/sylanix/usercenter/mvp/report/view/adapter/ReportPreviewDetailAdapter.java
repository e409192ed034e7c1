/*
 * Binds each ReportDetailData.ListBeanX to a HistogramView in the item layout. It applies the span
 * count before the data on every bind, and in a two-column grid it gives the right-hand column a
 * left gap.
 */
package com.sylanix.usercenter.mvp.report.view.adapter;

import android.content.Context;

import com.sylanix.lib_common.base.baseadapter.CommonAdapter;
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder;
import com.sylanix.lib_common.utils.sys.DensityUtils;
import com.sylanix.usercenter.R;
import com.sylanix.usercenter.mvp.report.customview.HistogramView;
import com.sylanix.usercenter.mvp.report.data.ReportDetailData;

import java.util.List;

/**
 * 用于报告预览 学习详情详情
 */
public class ReportPreviewDetailAdapter extends CommonAdapter<ReportDetailData.ListBeanX> {

    private int mSpanCount;

    public ReportPreviewDetailAdapter(Context context, List<ReportDetailData.ListBeanX> datas, int spanCount) {
        super(context, R.layout.item_report_detail_histogram, datas);
        this.mSpanCount = spanCount;
    }

    @Override
    protected void convert(ViewHolder holder, ReportDetailData.ListBeanX item, int position) {
        HistogramView histogramView = (HistogramView) holder.getView(R.id.histogram_view);
        // The layout change is applied before setData on every bind, so the data is drawn in the
        // current column setup.
        histogramView.changeLayout(mSpanCount);
        histogramView.setData(item);
        // With two columns, odd positions get a 15dp left padding and even ones get 0. For
        // example, position 3 gets the gap and position 4 does not. This call also sets top, right
        // and bottom padding to 0.
        if (mSpanCount == 2) {
            // 两列时给右列左侧留出间距
            histogramView.setPadding(position % 2 == 1 ? DensityUtils.dp2px(mContext, 15) : 0, 0, 0, 0);
        }
    }
}
