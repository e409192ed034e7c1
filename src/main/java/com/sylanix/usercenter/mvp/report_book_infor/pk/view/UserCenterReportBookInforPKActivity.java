/*
 * Screen that shows one PK reading report: a summary item, book details and a list of scored
 * pages. On start it wires the nav bar, binds the list adapter to pkDataList and asks the injected
 * presenter for the report. It uses the "rsn" intent extra and the current member id. The
 * presenter answers through the three View callbacks. Success fills the list and the two header
 * views, and failures show a toast or a network dialog.
 */
package com.sylanix.usercenter.mvp.report_book_infor.pk.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.businesslib.base.MvpActivity;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.dialog.NetworkErrorDialog;
import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.lib_common.base.BizDialog;
import com.sylanix.lib_common.base.baseadapter.CommonAdapter;
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder;
import com.sylanix.lib_common.utils.font.FontUtils;
import com.sylanix.usercenter.R;
import com.sylanix.usercenter.di.DiHelper;
import com.sylanix.usercenter.mvp.report_book_infor.common.UserCenterReportBookInforBookItem;
import com.sylanix.usercenter.mvp.report_book_infor.common.UserCenterReportBookInforItem;
import com.sylanix.usercenter.mvp.report_book_infor.pk.contract.UserCenterReportBookInforPKContract;
import com.sylanix.usercenter.mvp.report_book_infor.pk.presenter.UserCenterReportBookInforPKPresenter;
import com.sylanix.usercenter.service.UserCenterReportBookInforPkResponseBean;

import java.util.ArrayList;
import java.util.List;

public class UserCenterReportBookInforPKActivity extends MvpActivity<UserCenterReportBookInforPKPresenter> implements UserCenterReportBookInforPKContract.View {

    private RecyclerView pkRecl;
    /**
     * The adapter holds this same list instance, so pages must be added to it in place rather than
     * by assigning a new list.
     */
    private List<UserCenterReportBookInforPkResponseBean.BookBean.BookpagesBean> pkDataList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.user_center_report_book_infor_pk_activity;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        View viewById = findViewById(R.id.nav_user_center_report_book_infor);
        Button navbar_button = (Button) viewById.findViewById(R.id.btn_nav_bar_button);
        navbar_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        TextView viewById1 = (TextView) viewById.findViewById(R.id.tv_nav_bar_text_view);
        viewById1.setText("读物信息");
        FontUtils.changeFontTypeface(viewById1, "fzruisyjw_cu");

        // The adapter must exist before the request starts, since onGetPKRrportSuccess reads
        // pkRecl.getAdapter() to refresh the list.
        initRecl();
        String rsn = getIntent().getStringExtra("rsn");
        String memberid = DataManager.getMemberid();
        // mPresenter has to be injected by initInject before this runs, or this call fails with a
        // null presenter.
        mPresenter.getPKReport(rsn,memberid);
    }

    @Override
    public void initInject() {
        DiHelper.getActivityComponent(getActivityModule()).inject(this);
    }

    private void initRecl() {
        pkRecl = (RecyclerView) findViewById(R.id.recl_user_center_report_book_infor);
        pkRecl.setLayoutManager(new LinearLayoutManager(this));
        CommonAdapter<UserCenterReportBookInforPkResponseBean.BookBean.BookpagesBean> adapter = new CommonAdapter<UserCenterReportBookInforPkResponseBean.BookBean.BookpagesBean>(this, R.layout.user_center_report_book_infor_item, pkDataList) {
            @Override
            protected void convert(ViewHolder holder, UserCenterReportBookInforPkResponseBean.BookBean.BookpagesBean bookpagesBean, int position) {
                int score = bookpagesBean.getScore();
                holder.setText(R.id.tv_user_center_report_book_infor_item_content,bookpagesBean.getPage_content());
                holder.setText(R.id.tv_user_center_report_book_infor_pk_score,""+score);

                // Badge colour by score band: 85 or more is purple, 60 to 84 is green, anything
                // lower (including negatives) stays blue; for example 90 purple, 72 green, 59
                // blue.
                int drawableRes = R.drawable.report_pk_scroe_blue;
                if (score>=85) {
                    drawableRes=R.drawable.report_pk_scroe_purple;
                }
                else if (score >=60&& score<85) {
                    drawableRes = R.drawable.report_pk_scroe_green;
                }
                holder.setBackgroundRes(R.id.tv_user_center_report_book_infor_pk_score,drawableRes);

            }
        };
        pkRecl.setAdapter(adapter);

    }


    @Override
    public void onGetPKRrportSuccess(UserCenterReportBookInforPkResponseBean bean) {
        // Pages are appended, so a second successful response would add its pages after the
        // existing ones instead of replacing them.
        pkDataList.addAll(bean.getBook().getBookpages());
        pkRecl.getAdapter().notifyDataSetChanged();
        UserCenterReportBookInforItem pkItem = (UserCenterReportBookInforItem)findViewById(R.id.user_center_report_book_infor_item);
        String score = ""+bean.getScore();

        int duration = bean.getDuration();

        // Duration is split by 60 into minutes and remainder, e.g. 125 gives 02:05; %02d only sets
        // a minimum width, so 6000 gives 100:00.
        int minute = duration/60;
        int second = duration%60;
         String time =String.format("%02d:%02d",minute,second);
        String words = ""+bean.getBook().getWords_num();

        // The same score, time and word strings feed both the set*() and setItem*() pairs on the
        // summary item.
        pkItem.setScore(score);
        pkItem.setTime(time);
        pkItem.setWords(words);
        pkItem.setItemTime(time);
        pkItem.setItemWords(words);
        pkItem.setItemScore(score);
        pkItem.setItemName(bean.getBaby_name());

        UserCenterReportBookInforBookItem bookItem = (UserCenterReportBookInforBookItem)findViewById(R.id.user_center_report_book_infor_pk_book);
        bookItem.setBookName(bean.getBook().getBook_name());
        bookItem.setName(bean.getBook().getBook_name());
        bookItem.setLevel(bean.getBook().getCat_name());
        bookItem.setTheme(bean.getBook().getScene_name());
        bookItem.setBookImageURL(bean.getBook().getPic());
        // Drop the first four characters, then show the rest as month and day
        String dateTime = getIntent().getStringExtra("date");
        String date = dateTime;
        String time2 = "日";
        // Values of four characters or fewer are shown as given. Otherwise the first four are
        // dropped. If more than two remain, the first two get the month suffix and the rest get
        // the day suffix. For an eight-character value, characters five and six become the month
        // part and seven and eight the day part. If only one or two remain, they are shown bare.
        if (dateTime.length()>4) {
            dateTime = dateTime.substring(4);
            date = dateTime;
            if (dateTime.length()>2) {
                date = dateTime.substring(0,2)+"月"+dateTime.substring(2)+time2;
            }
        }
        bookItem.setDate(date);

    }

    @Override
    public void onGePKReportFailed() {
        // Used both for failed requests and for successful ones that returned no data.
        ToastUtil.show(this,"请求失败");
    }

    @Override
    public void onNetworkFailed() {
        // Shown only for connection errors; other failures use the toast above.
        BizDialog.showInstance(NetworkErrorDialog.class.getName(), mContext);
    }
}
