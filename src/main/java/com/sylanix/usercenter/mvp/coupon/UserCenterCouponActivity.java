/*
 * Shows the user's coupons in a horizontal list. Two checkable tabs switch between usable and
 * unavailable coupons. A button leads guests to login and everyone else to the payment route. On
 * start, checkGuestLogin gives guests a login hint, and for logged-in users it asks the presenter
 * for coupons. onDataLoadSucc keeps the returned CouponList in mCouponList, builds a new adapter,
 * selects the usable tab and writes the counts into the tab labels. After that, the tab listeners
 * swap the adapter's list and selectable mode using the stored data. A login status change of type
 * 1001 runs checkGuestLogin again, and that requests coupons again for a user who is not a guest.
 */
package com.sylanix.usercenter.mvp.coupon;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.businesslib.arouter.RouteDelegate;
import com.sylanix.businesslib.base.MvpActivity;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.businesslib.event.impl.ILoginStatusNotify;
import com.sylanix.businesslib.statistics.newversioin.LoginEntranceDescribe;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.usercenter.R;
import com.sylanix.usercenter.di.DiHelper;
import com.sylanix.usercenter.mvp.coupon.contract.UserCenterCouponContract;
import com.sylanix.usercenter.mvp.coupon.presenter.UserCenterCouponPresenter;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserCenterCouponActivity extends MvpActivity<UserCenterCouponPresenter>
        implements UserCenterCouponContract.View, ILoginStatusNotify {

    private TextView mTvNoneCoupon;
    private RecyclerView mCouponRV;
    private CouponListAdapter mCouponAdapter;
    private CheckedTextView mCtvCouponAvailable;
    private CheckedTextView mCtvNoCouponAvailable;
    private Button mBtnExit;

    private ImageView mBtnGoUse;
    private TextView mLoginHint;
    private CouponList mCouponList;

    @Override
    public void initInject() {
        // This call sets mPresenter, and checkGuestLogin uses it to request coupons.
        DiHelper.getActivityComponent(getActivityModule()).inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.user_center_discount_couponlist;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {

        mCouponRV = $(R.id.rv_coupon);

        mBtnGoUse = $(R.id.btn_go_use);
        mLoginHint = $(R.id.tv_hint_login);

        mBtnExit = $(R.id.btn_nav_bar_button);
        mTvNoneCoupon = $(R.id.tv_none_coupon);

        mBtnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The coupon cards scroll sideways, in normal order, not reversed.
        mCouponRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mCtvCouponAvailable = $(R.id.ctv_coupon_available);
        mCtvNoCouponAvailable = $(R.id.ctv_no_coupon_available);

        // The usable tab starts checked before any data arrives, which matches the mode
        // onDataLoadSucc sets later.
        mCtvCouponAvailable.setChecked(true);
        mCtvNoCouponAvailable.setChecked(false);

        mBtnGoUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guest status is checked at each click rather than stored, so the button follows
                // the current login.
                if (DataManager.isGuestLogin()) {
                    goLogin();
                } else {
                    goUse();
                }
            }
        });

        mCtvCouponAvailable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guests cannot switch tabs, because they have no coupon data to show.
                if (DataManager.isGuestLogin()) {
                    return;
                }

                // Clicking a tab that is already checked does nothing, so the list is not bound
                // again.
                if (!mCtvCouponAvailable.isChecked()) {
                    mCtvCouponAvailable.setChecked(true);
                    mCtvNoCouponAvailable.setChecked(false);

                    // Does nothing until a load has succeeded, because mCouponList and
                    // mCouponAdapter are set together in onDataLoadSucc.
                    showUseCoupon();
                    // Missing data and an empty list both count as 0, and 0 shows the empty-state
                    // text in place of cards.
                    int size = mCouponList != null && mCouponList.usable != null ? mCouponList.usable.size() : 0;
                    if (size == 0) {
                        mTvNoneCoupon.setVisibility(View.VISIBLE);
                        mTvNoneCoupon.setText("暂无可用优惠券");
                    } else {
                        mTvNoneCoupon.setVisibility(View.GONE);
                    }

                }
            }
        });

        mCtvNoCouponAvailable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DataManager.isGuestLogin()) {
                    return;
                }

                if (!mCtvNoCouponAvailable.isChecked()) {
                    mCtvNoCouponAvailable.setChecked(true);
                    mCtvCouponAvailable.setChecked(false);

                    showNoUseCoupon();
                    // The same rule as for the usable tab, but here it counts the unavailable
                    // list.
                    int size = mCouponList != null && mCouponList.unavailable != null ? mCouponList.unavailable.size() : 0;
                    if (size == 0) {
                        mTvNoneCoupon.setVisibility(View.VISIBLE);
                        mTvNoneCoupon.setText("暂无不可用优惠券");
                    } else {
                        mTvNoneCoupon.setVisibility(View.GONE);
                    }
                }
            }
        });

        // The first check uses the stored user info and does not wait for a login event.
        checkGuestLogin(DataManager.getUserInfo());

    }

    public void goLogin() {
        RouteDelegate.login(LoginEntranceDescribe.USER_CENTER).jump();
    }

    public void goUse() {
        ARouter.getInstance().build("/payment/main")
                .navigation();
    }

    public void checkGuestLogin(UserEntity user) {
        // A missing user is treated the same as a guest.
        if (user == null
                || user.isGuestLogin()) {
            mBtnGoUse.setBackgroundResource(R.mipmap.ic_coupon_gologin);
            mLoginHint.setVisibility(View.VISIBLE);
        } else {
            // The result comes back through onDataLoadSucc or onDataLoadFailed.
            mPresenter.requestCouponData();
            mBtnGoUse.setBackgroundResource(R.mipmap.ic_coupon_use);
            mLoginHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDataLoadSucc(int type, CouponList data) {

        // A null result is ignored, so the screen keeps its earlier list, labels and hint.
        if (data != null) {
            this.mCouponList = data;
            // Each load builds a new adapter, replacing any earlier one, and resets the tabs to
            // usable.
            mCouponAdapter = new CouponListAdapter(this);
            mCouponRV.setAdapter(mCouponAdapter);
            // This must run after mCouponList and mCouponAdapter are set above, because its guard
            // checks mCouponList and it calls the adapter.
            showUseCoupon();
            mCtvCouponAvailable.setChecked(true);
            mCtvNoCouponAvailable.setChecked(false);

            mCouponAdapter.notifyDataSetChanged();

            // For example, 3 usable and 0 unavailable coupons give the labels "可用优惠券(3)" and
            // "不可用优惠券(0)".
            int uCount = this.mCouponList.usable == null ? 0 : this.mCouponList.usable.size();
            int notUse = this.mCouponList.unavailable == null ? 0 : this.mCouponList.unavailable.size();
            mCtvCouponAvailable.setText(String.format("可用优惠券(%s)", uCount));
            mCtvNoCouponAvailable.setText(String.format("不可用优惠券(%s)", notUse));

            // The go-use button is hidden when nothing is usable, and shown again once a load
            // returns usable coupons.
            if (uCount == 0) {
                mTvNoneCoupon.setVisibility(View.VISIBLE);
                mTvNoneCoupon.setText("暂无可用优惠券");
                mBtnGoUse.setVisibility(View.GONE);
            } else {
                mTvNoneCoupon.setVisibility(View.GONE);
                mBtnGoUse.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDataLoadFailed(int type, ApiException exception) {

    }

    private void showUseCoupon() {
        if (mCouponRV != null && mCouponList != null) {
            mCouponAdapter.setData(mCouponList.usable);
            // Usable coupons are drawn selectable and enabled, with null as the selected id.
            mCouponAdapter.setLogic(true, null);
        }
    }

    private void showNoUseCoupon() {
        if (mCouponRV != null && mCouponList != null) {
            mCouponAdapter.setData(mCouponList.unavailable);
            // Unavailable coupons are drawn grey and disabled. A card shows the expired mark when
            // its overdue value is 1.
            mCouponAdapter.setLogic(false, null);
        }
    }

    @Override
    public void onUserLoginStatusChanged(UserEntity data, int type) {
        // Only type 1001 runs the guest check again. Other status types are ignored.
        if (type == 1001)
            checkGuestLogin(data);
    }
}
