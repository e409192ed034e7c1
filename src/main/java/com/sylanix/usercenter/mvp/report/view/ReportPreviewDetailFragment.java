/*
 * Shows one report's detail as a ranking sentence with the value highlighted, above a grid of
 * histograms. The report data and a type string arrive as arguments from newInstance and are read
 * in onCreate. initEventAndData fills the ranking text at once and defers the grid until the list
 * has a measured width.
 */
package com.sylanix.usercenter.mvp.report.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.lib_common.base.BaseFragment;
import com.sylanix.lib_common.base.baseadapter.wrapper.GridLayoutManagerWrapper;
import com.sylanix.lib_common.utils.sys.DensityUtils;
import com.sylanix.usercenter.R;
import com.sylanix.usercenter.mvp.report.data.ReportDetailData;
import com.sylanix.usercenter.mvp.report.view.adapter.ReportPreviewDetailAdapter;

public class ReportPreviewDetailFragment extends BaseFragment {

    /**
     * These argument keys are shared by newInstance and onCreate, so changing one without the
     * other leaves the fields unset.
     */
    private static String PARAM_DATA = "data";
    private static String PARAM_TYPE = "type";

    private TextView mTvRanking;
    private RecyclerView mRvUserReport;
    private ReportDetailData mReportDetailData;
    private String mType;

    public static ReportPreviewDetailFragment newInstance(ReportDetailData report, String type) {
        Bundle args = new Bundle();
        args.putParcelable(PARAM_DATA, report);
        args.putString(PARAM_TYPE, type);

        ReportPreviewDetailFragment fragment = new ReportPreviewDetailFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Both setup methods dereference mReportDetailData, so the fragment relies on being built
     * through newInstance with non-null data.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mReportDetailData = bundle.getParcelable(PARAM_DATA);
            mType = bundle.getString(PARAM_TYPE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report_preview_detail;
    }

    @Override
    protected void initEventAndData() {
        mTvRanking = (TextView) $(R.id.tv_ranking);
        mRvUserReport = (RecyclerView) $(R.id.scroll_user_report);
        setupRankingData();
        setupHistogram();
    }

    private void setupHistogram() {
        // Posting delays the work until the RecyclerView has been measured. Read earlier, the
        // width can still be zero, which would force one column.
        mRvUserReport.post(new Runnable() {
            @Override
            public void run() {
                // The column count depends on the width inside the padding. For example, with
                // histogramSize 350 and space 30 px the threshold is 730, so a width of 700 gives
                // one column and 800 gives two.
                int width = mRvUserReport.getMeasuredWidth() - mRvUserReport.getPaddingLeft()
                        - mRvUserReport.getPaddingRight();

                int histogramSize = DensityUtils.dp2px(mContext, 175.0F);
                int space = DensityUtils.dp2px(mContext, 15.0F);

                // one column when two histograms and the gap between them don't fit
                int count = (width < histogramSize * 2 + space) ? 1 : 2;

                mRvUserReport.setLayoutManager(new GridLayoutManagerWrapper(mContext, count));

                // The adapter receives the same column count as the layout manager.
                ReportPreviewDetailAdapter adapter = new ReportPreviewDetailAdapter(mContext,
                        mReportDetailData.list, count);
                mRvUserReport.setAdapter(adapter);

            }
        });
    }

    private void setupRankingData() {
        String beyondValue = mReportDetailData.beyond_num;
        String placeHolder = "本月";
        // Only the exact type "week" selects the second label; any other value, including null,
        // keeps the default one.
        if (TextUtils.equals(mType, "week")) {
            placeHolder = "本周";
        }
        String rankingValue = String.format("%s已超越了全国 %s 的小朋友", placeHolder, beyondValue);

        SpannableString spannableString = new SpannableString(rankingValue);
        // Both labels are two characters long, and the fixed text before the value adds seven more
        // (six characters and a space), so the value starts at index 9. The end index adds the
        // value's length, so the colour covers exactly the inserted value.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFDD84"));
        // the value starts after the fixed 9-character prefix
        spannableString.setSpan(foregroundColorSpan, 9,
                beyondValue.length() + 9, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        mTvRanking.setText(spannableString);
    }
}
