/*
 * Shows the reading report for a single book. Injection supplies mPresenter. initEventAndData then
 * sets up the navigation bar and nested scrolling and asks the presenter for the report named by
 * the rsn intent extra. The presenter answers through one of three view callbacks. On success, the
 * activity fills a summary item view and a book item view, formats the duration, rewrites the date
 * extra and lists the story words; on failure it shows either a toast or the network error dialog.
 */
package com.sylanix.usercenter.mvp.report_book_infor.read.view;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sylanix.businesslib.base.MvpActivity;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.dialog.NetworkErrorDialog;
import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.lib_common.base.BizDialog;
import com.sylanix.lib_common.utils.StringUtils;
import com.sylanix.lib_common.utils.font.FontUtils;
import com.sylanix.usercenter.R;
import com.sylanix.usercenter.di.DiHelper;
import com.sylanix.usercenter.mvp.report_book_infor.common.UserCenterReportBookInforBookItem;
import com.sylanix.usercenter.mvp.report_book_infor.common.UserCenterReportBookInforItem;
import com.sylanix.usercenter.mvp.report_book_infor.read.contract.UserCenterReportBookInforReadContract;
import com.sylanix.usercenter.mvp.report_book_infor.read.presenter.UserCenterReportBookInforReadPresenter;
import com.sylanix.usercenter.service.UserCenterReportBookInforReadResponseBean;

public class UserCenterReportBookInforReadActivity extends MvpActivity<UserCenterReportBookInforReadPresenter>
        implements UserCenterReportBookInforReadContract.View {

    @Override
    public void initInject() {
        // This sets mPresenter, which initEventAndData needs in order to request the report.
        DiHelper.getActivityComponent(getActivityModule()).inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.user_center_report_book_infor_read_activity;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {

        View navBar = this.findViewById(R.id.nav_user_center_report_book_infor_read);
        final Button backBtn = (Button) navBar.findViewById(R.id.btn_nav_bar_button);
        backBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        TextView navTextView = (TextView) navBar.findViewById(R.id.tv_nav_bar_text_view);
        navTextView.setText("读物信息");
        FontUtils.changeFontTypeface(navTextView, "fzruisyjw_cu");

        final ScrollView parent = (ScrollView) this.findViewById(R.id.user_center_report_book_infor_read_scroll_p);
        ScrollView child = (ScrollView) this.findViewById(R.id.user_center_report_book_infor_read_scroll_c);
        // Let the inner scroll view keep the touch events instead of the outer one
        child.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                parent.requestDisallowInterceptTouchEvent(true);
                // Returning false leaves the event unconsumed, so the inner ScrollView still
                // scrolls normally.
                return false;
            }
        });

        // The report is looked up by the rsn extra given by whoever started this activity.
        String rsn = getIntent().getStringExtra("rsn");
        String memberid = DataManager.getMemberid();
        mPresenter.getReadReport(rsn, memberid);
    }

    @Override
    public void onGetReadReportSuccess(UserCenterReportBookInforReadResponseBean responseBean) {
        UserCenterReportBookInforItem infoItemView = (UserCenterReportBookInforItem)
                this.findViewById(R.id.user_center_report_book_infor_read_item);
        String score = responseBean.getScore() + "";
        // Duration is in seconds: 125 gives min 2 and sec 5, so time is "02:05"; %02d only pads,
        // so 6000 seconds shows as "100:00".
        int min = responseBean.getDuration() / 60;
        int sec = responseBean.getDuration() % 60;
        String time = String.format("%02d:%02d", min, sec);
        String words = responseBean.getBook().getWords_num() + "";
        // The summary fields and the item row fields receive the same score, time and word values.
        infoItemView.setScore(score);
        infoItemView.setTime(time);
        infoItemView.setWords(words);
        infoItemView.setItemTime(time);
        infoItemView.setItemWords(words);
        infoItemView.setItemScore(score);
        infoItemView.setItemName(responseBean.getBaby_name());

        UserCenterReportBookInforBookItem bookItemView = (UserCenterReportBookInforBookItem)
                this.findViewById(R.id.user_center_report_book_infor_read_book);
        bookItemView.setBookName(responseBean.getBook().getBook_name());
        bookItemView.setName(responseBean.getBook().getBook_name());
        bookItemView.setLevel(responseBean.getBook().getCat_name());
        bookItemView.setTheme(responseBean.getBook().getScene_name());
        bookItemView.setBookImageURL(responseBean.getBook().getPic());

        // Date comes as yyyyMMdd; drop the year and show it as MM月dd日
        String date = this.getIntent().getStringExtra("date");
        // For an eight-character value, substring(4) keeps the last four characters; the first two
        // of these become the month before 月 and the last two the day before 日. A value of four or
        // fewer characters is shown unchanged. Five or six characters lose the first four and show
        // the rest as is.
        if (date.length() > 4) {
            date = date.substring(4);
            if (date.length() > 2) {
                date = date.substring(0, 2) + "月" + date.substring(2) + "日";
            }
        }
        bookItemView.setDate(date);

        TextView wordTV = (TextView) this.findViewById(R.id.user_center_report_book_infor_read_words);
        // Without story words the TextView keeps the text the layout gave it; with them the words
        // are joined by 、 into a single string.
        if (responseBean.getBook().getStoryWords() != null)
            wordTV.setText(StringUtils.join("、", responseBean.getBook().getStoryWords()));
    }

    @Override
    public void onGetReadReportFailed() {
        // Reached both for a response without data and for any failure other than a connection
        // error.
        ToastUtil.shortShow(this, "获取信息失败!");
    }

    @Override
    public void onNetworkFailed() {
        // Connection errors get the shared network error dialog, opened by class name through
        // BizDialog, instead of a toast.
        BizDialog.showInstance(NetworkErrorDialog.class.getName(), mContext);
    }
}
