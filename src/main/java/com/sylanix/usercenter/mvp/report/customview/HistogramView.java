/*
 * Shows one metric as four labeled bars with counts, units and subtitles. changeLayout inflates
 * one of two layouts into this frame and binds the view fields. It has to run before setData,
 * because the constructors inflate nothing and the fields stay null until then. setData fills the
 * four slots from the first four entries of the metric's list. It scales each ColumnView against
 * the largest count and alternates two bar colors.
 */
package com.sylanix.usercenter.mvp.report.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sylanix.usercenter.R;
import com.sylanix.usercenter.mvp.report.data.ReportDetailData;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 每个类型的柱状图
 */
public class HistogramView extends FrameLayout {

    private TextView mTvColumnCount1;
    private TextView mTvColumnUnit1;
    private TextView mTvColumnSubTitle1;
    private ColumnView mColumnView1;
    private TextView mTvColumnCount2;
    private TextView mTvColumnUnit2;
    private TextView mTvColumnSubTitle2;
    private ColumnView mColumnView2;
    private TextView mTvColumnCount3;
    private TextView mTvColumnUnit3;
    private TextView mTvColumnSubTitle3;
    private ColumnView mColumnView3;
    private TextView mTvColumnCount4;
    private TextView mTvColumnUnit4;
    private TextView mTvColumnSubTitle4;
    private ColumnView mColumnView4;
    private View mIvComeOn;
    private TextView mTvHistogramTitle;
    /**
     * Layout resource currently inflated; it starts at 0, which no layout resource ID equals, so
     * the first changeLayout always inflates.
     */
    private int mOldContentId;

    public HistogramView(Context context) {
        this(context, null);
    }

    public HistogramView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistogramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }




    /**
     * The list must hold at least four entries, since get(0) to get(3) throw
     * IndexOutOfBoundsException on fewer; entries past the fourth only affect maxCount.
     */
    public void setData(ReportDetailData.ListBeanX listBeanX) {

        // The maximum is taken over the whole list, so bar heights are relative to the tallest
        // entry: counts 30, 30, 10, 20 give ratios 1, 1, 0.33 and 0.67.
        int maxCount = getMaxCount(listBeanX.list);
        mTvHistogramTitle.setText(listBeanX.name);

        ReportDetailData.ListBean listBean = listBeanX.list.get(0);
        mTvColumnCount1.setText(makeCount(listBean.count));
        mTvColumnUnit1.setText(listBeanX.unit);
        mTvColumnSubTitle1.setText(listBean.title);
        mColumnView1.setCount(listBean.count,maxCount);
        mColumnView1.setColumnColor(Color.parseColor("#FFDD84"));

        ReportDetailData.ListBean listBean2 = listBeanX.list.get(1);
        mTvColumnCount2.setText(makeCount(listBean2.count));
        mTvColumnUnit2.setText(listBeanX.unit);
        mTvColumnSubTitle2.setText(listBean2.title);
        mColumnView2.setCount(listBean2.count,maxCount);
        mColumnView2.setColumnColor(Color.parseColor("#8A9BEB"));

        ReportDetailData.ListBean listBean3 = listBeanX.list.get(2);
        mTvColumnCount3.setText(makeCount(listBean3.count));
        mTvColumnUnit3.setText(listBeanX.unit);
        mTvColumnSubTitle3.setText(listBean3.title);
        mColumnView3.setCount(listBean3.count,maxCount);
        mColumnView3.setColumnColor(Color.parseColor("#FFDD84"));

        ReportDetailData.ListBean listBean4 = listBeanX.list.get(3);
        mTvColumnCount4.setText(makeCount(listBean4.count));
        mTvColumnUnit4.setText(listBeanX.unit);
        mTvColumnSubTitle4.setText(listBean4.title);
        mColumnView4.setCount(listBean4.count,maxCount);
        mColumnView4.setColumnColor(Color.parseColor("#8A9BEB"));

        // Only the first entry decides this; a reused view is hidden again for a non-zero count.
        mIvComeOn.setVisibility(listBean.count == 0 ? View.VISIBLE : View.GONE);
    }

    private String makeCount(int count) {
        // Counts of 10000 and up are shown in tens of thousands with one decimal and a w suffix,
        // e.g. 35000 becomes 3.5w and 10000 becomes 1.0w; smaller counts print as plain integers.
        if (count >= 10000) {
            DecimalFormat df = new DecimalFormat("#.0");
            return String.format("%sw", df.format(count * 1.0f / 10000));
        }
        else {
            return String.valueOf(count);
        }
    }

    /**
     * 获取集合中对应的最大数量
     */
    private int getMaxCount(List<ReportDetailData.ListBean> listBeans) {
        // Starting at 0 means an empty list, or one with no positive count, yields 0, which
        // ColumnView.setCount turns into a zero ratio.
        int maxCount = 0;
        for (ReportDetailData.ListBean bean : listBeans) {
            if (bean.count > maxCount) {
                maxCount = bean.count;
            }
        }
        return maxCount;
    }



    /**
     * 更换布局
     */
    public void changeLayout(int type) {

        int contentId;
        // Type 2 selects layout_histogram_view; every other value, including 0 and unknown types,
        // selects layout_histogram_view_one.
        if (type == 2) {
            contentId = R.layout.layout_histogram_view;
        }
        else {
            contentId = R.layout.layout_histogram_view_one;
        }

        // Inflating only when the layout changes keeps the current children and their shown data
        // when the same type is requested again.
        if (mOldContentId != contentId) {

            // Old children go first, because inflate attaches the new layout into this same frame
            // and the fields are then rebound to the new views.
            removeAllViews();
            //重新设置布局
            setupView(contentId);
            mOldContentId = contentId;

        }

    }

    private void setupView(int contentId) {
        //根据类型添加不同View
        View view = LayoutInflater.from(getContext()).inflate(contentId, this, true);

        // With attachToRoot true, inflate returns this frame, so each lookup searches the newly
        // attached layout. Both layouts need every ID used here, or the matching field is null and
        // setData fails on it.
        mTvHistogramTitle = view.findViewById(R.id.tv_title);

        mTvColumnCount1 = view.findViewById(R.id.tv_column_count_1);
        mTvColumnUnit1 = view.findViewById(R.id.tv_column_unit_1);
        mColumnView1 = view.findViewById(R.id.column_view_1);
        mTvColumnSubTitle1 = view.findViewById(R.id.tv_column_sub_title_1);

        mTvColumnCount2 = view.findViewById(R.id.tv_column_count_2);
        mTvColumnUnit2 = view.findViewById(R.id.tv_column_unit_2);
        mColumnView2 = view.findViewById(R.id.column_view_2);
        mTvColumnSubTitle2 = view.findViewById(R.id.tv_column_sub_title_2);


        mTvColumnCount3 = view.findViewById(R.id.tv_column_count_3);
        mTvColumnUnit3 = view.findViewById(R.id.tv_column_unit_3);
        mColumnView3 = view.findViewById(R.id.column_view_3);
        mTvColumnSubTitle3 = view.findViewById(R.id.tv_column_sub_title_3);

        mTvColumnCount4 = view.findViewById(R.id.tv_column_count_4);
        mTvColumnUnit4 = view.findViewById(R.id.tv_column_unit_4);
        mColumnView4 = view.findViewById(R.id.column_view_4);
        mTvColumnSubTitle4 = view.findViewById(R.id.tv_column_sub_title_4);

        mIvComeOn = view.findViewById(R.id.iv_come_on);
        // Starts hidden on every inflation. setData sets it from the first count.
        mIvComeOn.setVisibility(GONE);
    }



}
