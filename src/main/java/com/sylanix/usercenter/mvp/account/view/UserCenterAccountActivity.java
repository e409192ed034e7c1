/*
 * Shows the account screen. On start it renders the cached user from DataManager, then lets the
 * user reload that data through the presenter. setupView chooses between the signed-in layout,
 * filled by initVip and initNormal, and a blurred prompt that routes to login for missing or guest
 * users. Reload results come back through onDataLoadSucc and onDataLoadFailed keyed by
 * GET_USER_INFO, and login-status changes of type 1001 rerender the same way. mRefreshLayout,
 * mBlurView, mLayoutLogOff and btn_bind must be found in initEventAndData before setupView first
 * runs, because it uses them.
 */
package com.sylanix.usercenter.mvp.account.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylanix.businesslib.arouter.RouteDelegate;
import com.sylanix.businesslib.arouter.huawei.HuaweiPayService;
import com.sylanix.businesslib.base.MvpActivity;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.businesslib.dialog.NetworkErrorDialog;
import com.sylanix.businesslib.dialog.VipExpireDialog;
import com.sylanix.businesslib.event.impl.ILoginStatusNotify;
import com.sylanix.businesslib.statistics.newversioin.LoginEntranceDescribe;
import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.lib_common.base.BizDialog;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.lib_common.utils.ChannelUtils;
import com.sylanix.lib_common.utils.NetworkUtils;
import com.sylanix.lib_common.utils.font.FontUtils;
import com.sylanix.usercenter.R;
import com.sylanix.usercenter.common.UserCenterBlur;
import com.sylanix.usercenter.di.DiHelper;
import com.sylanix.usercenter.mvp.UserCenterDelegate;
import com.sylanix.usercenter.mvp.account.contract.UserCenterAccountContract;
import com.sylanix.usercenter.mvp.account.presenter.UserCenterAccountPresenter;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserCenterAccountActivity extends MvpActivity<UserCenterAccountPresenter> implements ILoginStatusNotify, UserCenterAccountContract.View {

    private UserCenterBlur mBlurView;
    private View mLayoutLogOff;
    private RelativeLayout mRefreshLayout;
    private ImageView btn_bind;

    /**
     * Created at the end of initEventAndData, after the first setupView. The click handlers in
     * initNormal and initVip read it only when clicked, so it is set by then.
     */
    private UserCenterDelegate mUserCenterDelegate;

    @Override
    public void initInject() {
        // Injection fills mPresenter, which the refresh click handler calls.
        DiHelper.getActivityComponent(getActivityModule()).inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.user_center_account_activity;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        btn_bind = (ImageView) findViewById(R.id.btn_bind);
        Button mBtnBack = (Button) findViewById(R.id.btn_nav_bar_button);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRefreshLayout = (RelativeLayout) findViewById(R.id.refresh_layout);
        // A reload goes ahead only when online. Offline, the handler shows the network error
        // dialog and never calls the presenter.
        mRefreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isConnected()) {
                    BizDialog.showInstance(NetworkErrorDialog.class.getName(), mContext);
                }else {
                    // On the channel that ChannelUtils checks, the pay service first queries
                    // repair orders. Whether that query succeeds or fails, or the lookup throws,
                    // the user data is reloaded afterwards.
                    if (ChannelUtils.isHuaWeiChannel(mContext)) {
                        try {
                            // The service is looked up by path through ARouter. The cast and init
                            // sit inside the try, so any exception there falls back to a plain
                            // reload.
                            HuaweiPayService payService = (HuaweiPayService) ARouter.getInstance().build("/huawei/service").navigation();
                            payService.init(UserCenterAccountActivity.this);
                            payService.queryRepairOrder(UserCenterAccountActivity.this, new HuaweiPayService.Callback() {
                                @Override
                                public void onSucc() {
                                    mPresenter.doGetUserData();
                                }

                                @Override
                                public void onFail() {
                                    mPresenter.doGetUserData();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            mPresenter.doGetUserData();
                        }
                    } else {
                        mPresenter.doGetUserData();
                    }
                }
            }
        });
        TextView tvTitle = (TextView) findViewById(R.id.tv_nav_bar_text_view);
        tvTitle.setText("账户管理");
        FontUtils.changeFontTypeface(tvTitle, "fzruisyjw_cu");

        mBlurView = (UserCenterBlur) findViewById(R.id.im_user_center_account_blur);
        mLayoutLogOff = findViewById(R.id.layout_logoff);
        // The blur view's button is the login entry shown to signed-out or guest users.
        mBlurView.setOnGoButtonClicked(new UserCenterBlur.UserCenterBlurClikeListener() {
            @Override
            public void onButtonClicked() {
                RouteDelegate.login(LoginEntranceDescribe.USER_CENTER).jump();
            }
        });
        // Renders from the cached user first; a null cached user gets the signed-out layout.
        setupView(DataManager.getUserInfo());

        mUserCenterDelegate = new UserCenterDelegate();
    }

    /**
     * A user for whom isUsedExpire is true gets the expiry dialog whether or not they are a guest.
     * Only a non-null, non-guest user gets the account layout with the refresh area shown. Null or
     * guest users get the blurred login prompt, and the log-off and refresh areas are hidden.
     */
    private void setupView(UserEntity userEntity) {
        if ((userEntity != null) && userEntity.isUsedExpire()) {
            BizDialog.show(VipExpireDialog.class.getName(), mContext, false);
        }
        if (userEntity != null && !userEntity.isGuestLogin()) {
            mBlurView.setVisibility(View.GONE);
            mLayoutLogOff.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            TextView tvPhone = (TextView) findViewById(R.id.tv_user_center_account_phone);
            // Email logins show the email and hide the bind button, where INVISIBLE keeps its
            // space. Other logins show the phone number.
            tvPhone.setText(userEntity.isEmailLogin() ? userEntity.email : userEntity.phone);
            btn_bind.setVisibility(userEntity.isEmailLogin() ? View.INVISIBLE : View.VISIBLE);
            initVip(userEntity);//setup vip layout
            initNormal(userEntity);//setup normal layout
        } else {
            mBlurView.setVisibility(View.VISIBLE);
            mLayoutLogOff.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
            mBlurView.setBackgroundResource(R.mipmap.user_center_account_blur);
            mBlurView.setTitle("登录／注册后，可查看账户权限");
        }
    }

    /**
     * Shows the normal panel only when subcribe is not 1, the opposite of initVip, so exactly one
     * of the two panels is visible for a signed-in user. The open-VIP and log-off listeners are
     * attached in either case.
     */
    private void initNormal(UserEntity userEntity) {
        View vNormal = findViewById(R.id.v_user_center_accout_normal);
        vNormal.setVisibility(userEntity.subcribe == 1 ? View.GONE : View.VISIBLE);
        if (userEntity.subcribe != 1) {
            int remainDays = userEntity.surplus_date;

            // With zero or negative remaining days the scan button is hidden, and nothing here
            // makes it visible again, so it stays hidden after a later refresh with positive days.
            // The day count is still shown, e.g. -2 displays as "-2".
            if (remainDays <= 0) {
                vNormal.findViewById(R.id.bt_user_center_account_normal_scan).setVisibility(View.GONE);
            }
            ((TextView) vNormal.findViewById(R.id.tv_user_center_account_normal_days)).setText("" + remainDays);

            TextView tvbooksNum = (TextView) vNormal.findViewById(R.id.tv_user_center_account_normal_books);
            // Drops the last character of book_nums before display, e.g. "125" shows "12". A
            // string of length 0 or 1 leaves the text unchanged, and book_nums must be non-null or
            // length() throws.
            if (userEntity.book_nums.length() > 1) {
                tvbooksNum.setText(userEntity.book_nums.substring(0, userEntity.book_nums.length() - 1));
            }
        }

        ImageButton ibOpenVip = (ImageButton) vNormal.findViewById(R.id.imbt_user_center_account_open_vip);
        ibOpenVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the payment route with fromType 7, then passes the click name to
                // mUserCenterDelegate.handleBind.
                ARouter.getInstance()
                        .build("/payment/main")
                        .withInt("fromType", 7)
                        .navigation();
                mUserCenterDelegate.handleBind("setPageAccountVIPClick","");
            }
        });

        View btnLogOff = findViewById(R.id.btn_user_center_account_off);
        btnLogOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouteDelegate.jump("/usercenter/logoff");
                mUserCenterDelegate.handleBind("setPageLogOffClick","");
            }
        });
    }

    /**
     * Shows the VIP panel only when subcribe is 1. The level and expiry texts keep their previous
     * content when buyLevel or end_date is null, and tv_buy_level is looked up from the whole
     * activity rather than from the VIP panel.
     */
    private void initVip(UserEntity userEntity) {
        View vVip = findViewById(R.id.v_user_center_accout_vip);

        TextView tv_buy_level = (TextView) findViewById(R.id.tv_buy_level);
        vVip.setVisibility(userEntity.subcribe == 1 ? View.VISIBLE : View.GONE);
        if (userEntity.subcribe == 1) {
            if (userEntity.buyLevel != null) {
                tv_buy_level.setText(userEntity.buyLevel);
            }
            TextView tvExpiryDate = (TextView) vVip.findViewById(R.id.tv_user_center_account_purchase);
            if (userEntity.end_date != null) {
                tvExpiryDate.setText(splite(userEntity.end_date));
            }

            TextView btnPurchaseDetail = (TextView) vVip.findViewById(R.id.bt_user_center_account_purchase_history);
            FontUtils.changeFontTypeface(btnPurchaseDetail, "fzruisyjw_cu");
            btnPurchaseDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ARouter.getInstance().build("/usercenter/history").navigation();
                    mUserCenterDelegate.handleBind("setPageAccountVIPDetailClick","");
                }
            });

        }

    }

    /**
     * replaceAll treats "-" as a literal here, so every hyphen becomes a dot, e.g. "12-34-56"
     * becomes "12.34.56".
     */
    private String splite(String endTime) {
        return endTime.replaceAll("-", ".");
    }

    @Override
    public void onUserLoginStatusChanged(UserEntity userEntity, int type) {
        // Only type 1001, the value the account presenter passes to EventLogin, rerenders; other
        // types are ignored.
        if (type == 1001) {
            setupView(userEntity);
        }
    }

    @Override
    public void onDataLoadSucc(int requestCode, Object t) {
        // Rerenders with the fresh user, which also reruns the expiry dialog check. It then hides
        // the refresh area, even though setupView has just shown it for signed-in users.
        if (requestCode == UserCenterAccountPresenter.GET_USER_INFO) {
            setupView((UserEntity) t);
            ToastUtil.show(this.getApplication(), "刷新成功");
            mRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDataLoadFailed(int requestCode, ApiException e) {
        // Failures only show a toast; the screen keeps whatever it last rendered.
        if (requestCode == UserCenterAccountPresenter.GET_USER_INFO) {
            ToastUtil.show(this.getApplication(), "刷新失败，请重试");
        }
    }
}
