/*
 * Shows a learning-report preview screen. Guests see a blur overlay with a login button. Signed-in
 * users get a preview request to the presenter, and when onDataLoadSucc receives the result it
 * fills in the date, a two-column grid of today's figures, the week and month tab labels, and the
 * optional WeChat-bind hint and share button. Choosing the week or month tab swaps in a detail
 * fragment inside the container view; these fragments are cached by tag. mPreviewInfo is the state
 * that the tab and share listeners read, so both do nothing until data has arrived. The nested
 * bridge handler lets the bind-guide web page open the socialize screen.
 */
package com.sylanix.usercenter.mvp.report.view;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.businesslib.arouter.RouteDelegate;
import com.sylanix.businesslib.base.MvpActivity;
import com.sylanix.businesslib.bridgewrapper.BridgeAdapter;
import com.sylanix.businesslib.bridgewrapper.BridgeImpl;
import com.sylanix.businesslib.bridgewrapper.BridgeRegisterHelper;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.businesslib.dialog.ShareDialog;
import com.sylanix.businesslib.event.impl.ILoginStatusNotify;
import com.sylanix.businesslib.statistics.newversioin.LoginEntranceDescribe;
import com.sylanix.businesslib.wechat.bean.WeChatShareBean;
import com.sylanix.lib_common.base.baseadapter.wrapper.GridLayoutManagerWrapper;
import com.sylanix.lib_common.base.screenadapter.ISpecialScreenSizeFun;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.lib_common.utils.AppContext;
import com.sylanix.lib_common.utils.sys.ScreenUtil;
import com.sylanix.usercenter.R;
import com.sylanix.usercenter.common.UserCenterBlur;
import com.sylanix.usercenter.di.DiHelper;
import com.sylanix.usercenter.mvp.UserCenterDelegate;
import com.sylanix.usercenter.mvp.report.contract.UserCenterReportPreviewContract;
import com.sylanix.usercenter.mvp.report.data.ReportDetailData;
import com.sylanix.usercenter.mvp.report.data.ReportPreviewInfo;
import com.sylanix.usercenter.mvp.report.presenter.UserCenterReportPreviewPresenter;
import com.sylanix.usercenter.mvp.report.view.adapter.ReportPreviewTodayDataAdapter;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.ArrayList;
import java.util.List;

public class UserCenterReportPreviewActivity extends MvpActivity<UserCenterReportPreviewPresenter> implements UserCenterReportPreviewContract.View, ISpecialScreenSizeFun, ILoginStatusNotify {
    private static final String WEEK = "week";
    private static final String MONTH = "month";

    /**
     * False until the first successful load has made its initial week selection, so that
     * programmatic selection is not reported as a date-tab click.
     */
    private boolean isInit = false;

    /**
     * Last loaded preview data. It is null until onDataLoadSucc runs, and the tab and share
     * listeners return early while it is null.
     */
    private ReportPreviewInfo mPreviewInfo;
    private UserCenterBlur mBlur;
    private TextView mTvTodayDate;
    private RecyclerView mRvUserData;
    private View mTvHintBindWX;
    private TextView mTvHintStartStudy;
    private RadioGroup mRgReportGroup;
    private RadioButton mRbWeek;
    private RadioButton mRbMonth;
    private FragmentManager mFragmentManager;
    private View mBtnShare;
    private UserCenterDelegate mUserCenterDelegate;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_center_report_preview;
    }

    @Override
    public void initInject() {
        DiHelper.getActivityComponent(getActivityModule()).inject(this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // The delegate is created first because the click listeners use it. initView runs before
        // initListener because the listeners attach to the views it looks up. initData runs last
        // because it may start the network request.
        mUserCenterDelegate = new UserCenterDelegate();
        initView();
        initListener();
        initData();
    }

    private void initData() {
        mFragmentManager = getSupportFragmentManager();
        // Guests get the overlay and no request; the report is loaded later by
        // onUserLoginStatusChanged once the user leaves guest state.
        if (DataManager.isGuestLogin()){
            mBlur.setVisibility(View.VISIBLE);
            mBlur.setTitle("登录／注册后，可查看学习足迹及专业化学习报告哦");
        }else {
            mPresenter.getReportPreviewInfo();
        }
    }

    private void initListener() {
        $(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        $(R.id.btn_view_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteDelegate.jump("/usercenter/report");
                mUserCenterDelegate.handleBind("setPageReportMoreDetailClick", "");
            }
        });
        mTvHintBindWX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler list travels with the web-view route so the guide page can call the
                // bindWechatAction bridge method.
                ArrayList<BridgeImpl> bridgeImpls = new ArrayList<>();
                bridgeImpls.add(new BindWxHandler());
                RouteDelegate.webView("https://static.h5.app.example/app_h5/report/bind_guide.html", "", bridgeImpls)
                        .withString("fullScreen", "1")
                        .jump();
                mUserCenterDelegate.handleBind("setPageReportRecordNewWechatClick", "");
            }
        });
        mRgReportGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checked change can happen before any data has loaded, or the response may lack
                // learn_footprint; in both cases there is nothing to show.
                if (mPreviewInfo == null || mPreviewInfo.learn_footprint == null) {
                    return;
                }
                if (checkedId == R.id.rb_week) {
                    //周报
                    ReportDetailData week_data = mPreviewInfo.learn_footprint.week_data;
                    showRankingList(WEEK, week_data);
                    changeTextColor(mRbWeek, mRbMonth);
                } else if (checkedId == R.id.rb_month) {
                    //月报
                    ReportDetailData month_data = mPreviewInfo.learn_footprint.month_data;
                    showRankingList(MONTH, month_data);
                    changeTextColor(mRbMonth, mRbWeek);
                }
            }
        });
        mBtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPreviewInfo == null || mPreviewInfo.share_data == null) {
                    return;
                }
                WeChatShareBean mWeChatShareBean = new WeChatShareBean();
                ReportPreviewInfo.ShareData share_data = mPreviewInfo.share_data;
                mWeChatShareBean.title = share_data.title;
                mWeChatShareBean.imageUrl = share_data.cover;
                mWeChatShareBean.webUrl = share_data.url;
                mWeChatShareBean.description = share_data.content;
                new ShareDialog(mContext, mWeChatShareBean).setShareTypeListener(new ShareDialog.OnShareTypeListener() {
                    @Override
                    public void onShareWechat() {

                    }

                    @Override
                    public void onShareCircle() {

                    }

                    @Override
                    public void onShareClose() {

                    }
                }).show();
                mUserCenterDelegate.handleBind("setPageReportRecordNewShareTypeClick", "微信");
            }
        });
        mBlur.setOnGoButtonClicked(new UserCenterBlur.UserCenterBlurClikeListener() {
            @Override
            public void onButtonClicked() {
                RouteDelegate.login(LoginEntranceDescribe.USER_CENTER).jump();
            }
        });
    }

    private void changeTextColor(RadioButton checkRb, RadioButton noCheckRb){
        // The checked tab gets opaque white (alpha 255) and the other tab half-transparent white
        // (alpha 127).
        checkRb.setTextColor(Color.argb(255,255,255,255));
        noCheckRb.setTextColor(Color.argb(127,255,255,255));
    }

    private void initView() {
        mTvTodayDate = (TextView) $(R.id.tv_today_date);
        mRvUserData = (RecyclerView) $(R.id.rv_user_data);
        mTvHintBindWX = $(R.id.tv_hint_bind_wx);
        mTvHintStartStudy = (TextView) $(R.id.tv_hint_start_study);

        mRgReportGroup = (RadioGroup) $(R.id.rg_report_tab);
        mRbWeek = (RadioButton) $(R.id.rb_week);
        mRbMonth = (RadioButton) $(R.id.rb_month);

        mBtnShare = $(R.id.btn_share);
        // The share button stays hidden until fillData finds share data.
        mBtnShare.setVisibility(View.GONE);

        mBlur = (UserCenterBlur) $(R.id.user_center_report_blur);
    }

    private void showRankingList(String tag, ReportDetailData bean) {
        // mFragmentManager is set in initData, which always runs before any request result can
        // arrive.
        if (mFragmentManager == null) {
            return;
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        Fragment fragment = mFragmentManager.findFragmentByTag(tag);
        List<Fragment> fragments = mFragmentManager.getFragments();

        // Every added, visible fragment is hidden first, so only the requested tab's fragment
        // stays shown, whatever was displayed before.
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragmentItem : fragments) {
                if (fragmentItem.isAdded() && !fragmentItem.isHidden()) {
                    transaction.hide(fragmentItem);
                }
            }
        }

        // Fragments are cached by tag (WEEK or MONTH). The first selection builds one from the
        // bean; later selections only show the existing instance, which keeps the bean it was
        // built with.
        if (fragment != null) {
            transaction.show(fragment);
        } else {
            fragment = ReportPreviewDetailFragment.newInstance(bean, tag);
            transaction.add(R.id.container, fragment, tag);

        }
        // Unlike commit, this does not throw if the activity state has already been saved, at the
        // cost of the change possibly being lost on restore.
        transaction.commitAllowingStateLoss();

        // Only switches made after the initial load are reported as tab clicks.
        if (isInit) {
            addPoint(tag);
        }
    }

    private String addPoint(String tag) {
        // Reports the click with "月" for the MONTH tag and "周" for any other tag, and returns the
        // same label.
        mUserCenterDelegate.handleBind("setPageReportRecordNewDateClick", TextUtils.equals(tag, MONTH) ? "月" : "周");
        return TextUtils.equals(tag, MONTH) ? "月" : "周";
    }

    @Override
    public void onDataLoadSucc(int requestType, Object data) {
        // Only REQ_GET_PREVIEW is handled; any other request type is ignored here.
        if (requestType == UserCenterReportPreviewPresenter.REQ_GET_PREVIEW) {
            ReportPreviewInfo previewInfo = (ReportPreviewInfo) data;
            // fillData stores mPreviewInfo before check is called, because check on a changed
            // selection runs the checked-change listener at once, and that listener reads
            // mPreviewInfo. isInit is set only afterwards, so this first selection is not
            // reported.
            fillData(previewInfo);
            mRgReportGroup.check(R.id.rb_week);
            isInit = true;
        }
    }

    private void fillData(ReportPreviewInfo previewInfo) {
        this.mPreviewInfo = previewInfo;
        mTvTodayDate.setText(previewInfo.today);
        setupTodayData(previewInfo.today_pace);
        ReportPreviewInfo.LearnFootprintBean learn_footprint = previewInfo.learn_footprint;
        if (learn_footprint != null) {
            // The registration date is placed in front of the fixed sentence shown under the
            // report.
            mTvHintStartStudy.setText(String.format("%s 相遇，开启了阅读之旅！", learn_footprint.register_date));
            ReportDetailData week_data = learn_footprint.week_data;
            // Missing week or month data still relabels the tab, just without a date range.
            if (week_data != null) {
                setRadioText(mRbWeek, "周", week_data.start_date, week_data.end_date);
            } else {
                setRadioText(mRbWeek, "周", "", "");
            }
            ReportDetailData month_data = learn_footprint.month_data;
            if (month_data != null) {
                setRadioText(mRbMonth, "月", month_data.start_date, month_data.end_date);
            } else {
                setRadioText(mRbMonth, "月", "", "");
            }
        }
        // Only the exact string "1" shows the hint. INVISIBLE rather than GONE keeps its space in
        // the layout.
        if (TextUtils.equals(previewInfo.is_show_report_weixin, "1")) {
            mTvHintBindWX.setVisibility(View.VISIBLE);
        } else {
            mTvHintBindWX.setVisibility(View.INVISIBLE);
        }
        // This is the only place the share button is made visible; it starts out GONE in initView.
        if (mPreviewInfo.share_data !=null){
            mBtnShare.setVisibility(View.VISIBLE);
        }
    }

    private void setRadioText(RadioButton rb, String label, String start, String end) {
        // For start "a" and end "b", the text becomes "周（a-b）" (6 chars). The label [0,1) is bold
        // and the range [1,6) is 10dp. If either date is empty, the size span covers the empty
        // range [1,1).
        String date = "";
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            date = String.format("（%s-%s）", start, end);
        }
        SpannableString spannableString = new SpannableString(label + date);
        // The true flag makes the size 10dp rather than 10 pixels.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(10, true);
        StyleSpan fontStyleSpan = new StyleSpan(Typeface.BOLD);
        int labelLength = label.length();
        spannableString.setSpan(absoluteSizeSpan, labelLength, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(fontStyleSpan, 0, labelLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        rb.setText(spannableString);
    }

    private void setupTodayData(ReportPreviewInfo.TodayPaceBean todayPace) {
        // Each load sets a new two-column layout manager and adapter, so a reload replaces the
        // previous today figures.
        mRvUserData.setLayoutManager(new GridLayoutManagerWrapper(mContext, 2));
        mRvUserData.setAdapter(new ReportPreviewTodayDataAdapter(mContext, todayPace));
    }

    @Override
    public void onDataLoadFailed(int requestType, ApiException e) {

    }

    @Override
    public boolean isBaseOnWidth() {
        // Ratio is width over height. For example, 1080x1920 gives 0.5625, which is below 16/9 ≈
        // 1.78, so this returns true.
        return !(getScreenAspectRatio() >= 16f / 9f);
    }

    @Override
    public float getSizeInDp() {
        // Same 16/9 threshold as isBaseOnWidth. A ratio at or above it selects a 360dp design
        // size, and anything below selects 640dp; 16 / 9f is float division.
        return (getScreenAspectRatio() >= 16 / 9f) ? 360f : 640f;
    }

    private float getScreenAspectRatio() {
        int realHeight = ScreenUtil.getRealScreenHeight(AppContext.get());
        int realWidth = ScreenUtil.getRealScreenWidth(AppContext.get());
        return (realWidth * 1.0f) / realHeight;
    }

    @Override
    public void onUserLoginStatusChanged(UserEntity entity, int last_state) {
        // Leaving guest state removes the login overlay and requests the report that initData
        // skipped.
        if (!entity.isGuestLogin()){
            mBlur.setVisibility(View.GONE);
            mPresenter.getReportPreviewInfo();
        }
    }

    /**
     * Web bridge handler passed to the bind-guide page. When the page calls bindWechatAction, it
     * routes to the socialize screen with a fixed SOCIALIZE_TYPE_KEY value.
     */
    public static class BindWxHandler extends BridgeImpl {
        @Override
        public void callHandler(BridgeWebView webView) {
            BridgeRegisterHelper.registerHandler(webView, new BridgeAdapter("bindWechatAction") {
                @Override
                public void handler(String data, CallBackFunction function) {
                    RouteDelegate.build("/socialize/main")
                            .withInt("SOCIALIZE_TYPE_KEY", -3207)
                            .jump();

                }
            });
        }

        /**
         * CREATOR reads nothing from the parcel, since the handler has no fields; any unparcelled
         * copy is a fresh instance.
         */
        public static final Parcelable.Creator<UserCenterReportPreviewActivity.BindWxHandler> CREATOR = new Parcelable.Creator<UserCenterReportPreviewActivity.BindWxHandler>() {
            @Override
            public UserCenterReportPreviewActivity.BindWxHandler createFromParcel(Parcel source) {
                return new UserCenterReportPreviewActivity.BindWxHandler();

            }

            @Override
            public UserCenterReportPreviewActivity.BindWxHandler[] newArray(int size) {
                return new UserCenterReportPreviewActivity.BindWxHandler[size];
            }
        };
    }
}
