/*
 * Shows the member's purchase history and membership end time in one of two layouts, picked by app
 * version. onCreate creates a controller before the base class builds the screen, and getLayout
 * asks that controller for its layout id. initEventAndData then has the controller find its views,
 * asks the presenter for the current member's history and passes cached user info to the
 * controller. The presenter replies through onGetHistorySuccess, onGetHistoryFailed or
 * onNetworkFailed. Both controllers read the shared dataList, which the success callback fills
 * before it tells the controller to refresh.
 */
package com.sylanix.usercenter.mvp.history.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.businesslib.base.MvpActivity;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.businesslib.dialog.NetworkErrorDialog;
import com.sylanix.businesslib.restreminder.RestReminderHelper;
import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.lib_common.base.BizDialog;
import com.sylanix.lib_common.base.baseadapter.CommonAdapter;
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder;
import com.sylanix.lib_common.utils.font.FontUtils;
import com.sylanix.usercenter.R;
import com.sylanix.usercenter.di.DiHelper;
import com.sylanix.usercenter.mvp.history.contract.UserCenterHistoryContract;
import com.sylanix.usercenter.mvp.history.presenter.UserCenterHistoryPresenter;
import com.sylanix.usercenter.mvp.history.view.adapter.NewBuyHistoryAdapter;
import com.sylanix.usercenter.service.UserCenterHistoryResponseBean;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

public class UserCenterHistoryActivity extends MvpActivity<UserCenterHistoryPresenter> implements UserCenterHistoryContract.View, CustomAdapt {
    /*
   请求类型，默认为1。
     */
    private int requestType;

    /**
     * Set once in onCreate and used for every layout id, view lookup and list refresh, so it must
     * be non-null before super.onCreate runs getLayout.
     */
    private IViewVersionController viewVersionController;

    /**
     * Shared by the activity and both controllers: the old adapter wraps this same list, and the
     * new controller passes it to submitList.
     */
    private List<UserCenterHistoryResponseBean.RowsBean> dataList = new ArrayList<>();

    /**
     * Reads requestType at click time: 1, the default when the intent has no "type" extra, just
     * closes this screen; any other value, such as 2, opens "/home/main" through ARouter and
     * leaves this screen open.
     */
    private View.OnClickListener onBackClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (requestType == 1) {
                UserCenterHistoryActivity.this.finish();
            } else {
                ARouter.getInstance().build("/home/main").navigation();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /*
        按版本选择界面控制器，须在 super.onCreate 之前确定，以便提供布局。
         */
        if (DataManager.isNewVersionApp()) {
            viewVersionController = new NewViewVersionView(onBackClick);
        } else {
            viewVersionController = new OldVersionView(onBackClick);
        }
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initInject() {
        // Builds the DI component for this activity and injects it, which sets the presenter
        // through UserCenterHistoryActivity_MembersInjector.
        DiHelper.getActivityComponent(getActivityModule()).inject(this);
    }

    @Override
    protected int getLayout() {
        return viewVersionController.getLayoutId();

    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // An intent without a "type" extra gives 1, the value the back listener treats as "just
        // finish".
        requestType = getIntent().getIntExtra("type", 1);
        // Views must be found and the list wired before the request, so a reply always has a
        // controller ready to refresh.
        viewVersionController.initView();
        // Returns no data here; the result arrives later through one of the three callbacks below.
        mPresenter.getHistory(DataManager.getMemberid());


        // With no cached user info initUI is skipped, and the end time and buy level keep the
        // layout's own text.
        UserEntity info = DataManager.getUserInfo();
        if (info != null) {
            viewVersionController.initUI(info);
        }

        // The rest reminder is reset each time this screen opens while DataManager.isRest() is
        // true.
        if (DataManager.isRest()) {
            RestReminderHelper.reset();
        }
    }

    @Override
    public void onGetHistorySuccess(UserCenterHistoryResponseBean userCenterHistoryResponseBean) {
        // Rows are appended, not replaced, so the list holds every row received since the activity
        // was created.
        dataList.addAll(userCenterHistoryResponseBean.getRows());
        viewVersionController.updateList();
        // Every dash becomes a dot, e.g. "1-2-3" becomes "1.2.3". A missing end date clears the
        // line.
        String end = splite(userCenterHistoryResponseBean.getEnd_date());
        // Overwrites any end date initUI showed from cached user info, which is shown without the
        // dash-to-dot change; in the new layout this call does nothing.
        viewVersionController.setVipEndTimeTv(end);
    }

    @Override
    public void onGetHistoryFailed() {
        ToastUtil.shortShow(this, "获取失败");
    }

    @Override
    public void onNetworkFailed() {
        // The network error dialog is requested from BizDialog by class name, not built here.
        BizDialog.showInstance(NetworkErrorDialog.class.getName(), mContext);
    }

    /**
     * With isBaseOnWidth true, the AutoSize library scales the layout so the screen width counts
     * as 812 dp.
     */
    @Override
    public float getSizeInDp() {
        return 812;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }


    /**
     * Older layout: a nav bar with title and back button, the VIP end time, the buy level and a
     * RecyclerView bound to dataList through CommonAdapter.
     */
    class OldVersionView extends IViewVersionController {

        private TextView timeTv;
        /**
         * 购买级别
         */
        private TextView mTVBuyLevel;
        /**
         * The adapter holds dataList itself, so rows appended by onGetHistorySuccess show after
         * notifyDataSetChanged without being passed in again.
         */
        private CommonAdapter<UserCenterHistoryResponseBean.RowsBean> adapter = new CommonAdapter<UserCenterHistoryResponseBean.RowsBean>(UserCenterHistoryActivity.this,
                R.layout.user_center_history_item, dataList) {
            @Override
            protected void convert(ViewHolder holder, final UserCenterHistoryResponseBean.RowsBean item, int position) {
                holder.setText(R.id.nav_user_center_history_start_date, item.getPay_time());
                holder.setText(R.id.nav_user_center_history_end_date, item.getEnd_date());
                holder.setText(R.id.nav_user_center_history_item_des, item.getProduct());
                String money_paid = item.getMoney_paid();
                // Only the exact string "0" blanks the price; "0.00" is shown, e.g. as "0.00元" on
                // the non-new branch.
                if (TextUtils.equals(money_paid, "0")) {
                    holder.setText(R.id.nav_user_center_history_item_price, "");
                } else {
                    /*
                     * @Description :  新版本的显示元与旧版本的元是不一样的
                     */
                    if (DataManager.isNewVersionApp()) {
                        holder.setText(R.id.nav_user_center_history_item_price, getString(R.string.uc_rmb, money_paid));
                    } else {
                        holder.setText(R.id.nav_user_center_history_item_price, money_paid + "元");
                    }

                }
            }
        };


        public OldVersionView(View.OnClickListener onBackClick) {
            super(onBackClick);
        }

        @Override
        int getLayoutId() {
            return R.layout.user_center_history_activity;
        }

        @Override
        public void initView() {
            // Every lookup expects the layout from getLayoutId to be on screen, since each result
            // is used without a null check.
            View navBarTitle = UserCenterHistoryActivity.this.findViewById(R.id.nav_user_center_history);
            Button backBtn = navBarTitle.findViewById(R.id.btn_nav_bar_button);
            TextView titleTextView = navBarTitle.findViewById(R.id.tv_nav_bar_text_view);
            titleTextView.setText("购买详情");
            FontUtils.changeFontTypeface(titleTextView, "fzruisyjw_cu");
            View includeVipView = UserCenterHistoryActivity.this.findViewById(R.id.user_center_history_vip);
            timeTv = includeVipView.findViewById(R.id.tv_user_center_history_vip_time);
            mTVBuyLevel = UserCenterHistoryActivity.this.findViewById(R.id.tv_buy_level);
            // The back button shares the activity's listener, so requestType decides between
            // closing and going home.
            backBtn.setOnClickListener(onBackClick);
            initHistoryRec();
        }

        @Override
        public void setVipEndTimeTv(String endTime) {
            timeTv.setText(endTime);
        }

        @Override
        void initUI(UserEntity info) {
            // Each field is set only when present; a null end_date or buyLevel leaves the current
            // text as it is.
            if (info.end_date != null) {
                // Goes through viewVersionController, which in this layout is this same object, so
                // it ends up in timeTv.
                viewVersionController.setVipEndTimeTv(info.end_date);
            }

            if (info.buyLevel != null) {
                mTVBuyLevel.setText(info.buyLevel);
            }
        }

        @Override
        void updateList() {
            // Refreshes the whole list, since the rows were added to the shared list in place.
            adapter.notifyDataSetChanged();
        }


        private void initHistoryRec() {

            RecyclerView recyclerView = UserCenterHistoryActivity.this.findViewById(R.id.recl_user_center_history_recycler_view);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(UserCenterHistoryActivity.this);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(adapter);
        }


    }

    /**
     * Newer layout: only a back image and a history list; initUI and setVipEndTimeTv do nothing,
     * so neither end time nor buy level is shown.
     */
    class NewViewVersionView extends IViewVersionController {

        private NewBuyHistoryAdapter adapter = new NewBuyHistoryAdapter();

        public NewViewVersionView(View.OnClickListener onBackClick) {
            super(onBackClick);
        }

        @Override
        int getLayoutId() {
            return R.layout.user_center_history;
        }

        @Override
        public void initView() {
            // The back image uses the same activity listener as the old layout's button.
            ImageView img_back = UserCenterHistoryActivity.this.findViewById(R.id.account_back);
            img_back.setOnClickListener(onBackClick);

            RecyclerView history_list = UserCenterHistoryActivity.this.findViewById(R.id.history_list);
            LinearLayoutManager layoutManager = new LinearLayoutManager(UserCenterHistoryActivity.this, LinearLayoutManager.VERTICAL, false);
            history_list.setLayoutManager(layoutManager);
            history_list.setAdapter(adapter);
        }

        @Override
        void updateList() {
            // Hands the shared dataList to NewBuyHistoryAdapter each time rows arrive.
            adapter.submitList(dataList);
        }

        @Override
        void initUI(UserEntity info) {

        }

        @Override
        public void setVipEndTimeTv(String endTime) {

        }
    }


    /**
     * Calls come in this order: getLayoutId during super.onCreate, then initView, then initUI if
     * user info exists, then updateList and setVipEndTimeTv after each successful reply.
     */
    abstract class IViewVersionController {
        abstract void initUI(UserEntity info);

        abstract int getLayoutId();

        public IViewVersionController(View.OnClickListener onBackClick) {
            this.onBackClick = onBackClick;
        }

        private View.OnClickListener onBackClick;

        abstract void initView();

        abstract void setVipEndTimeTv(String endTime);

        abstract void updateList();
    }

    /**
     * Replaces every '-' with '.'; null stays null.
     */
    private String splite(String middelData) {
        return middelData == null ? null : middelData.replaceAll("-", ".");
    }
}
