/*
 * Asks the user to confirm deleting (logging off) the account before choosing a reason. Tapping
 * logoff opens either a UserCenterLogoffPopup through XPopup on the new app version, or an
 * in-layout dialog on the old one. In that dialog, confirm is enabled only once the agreement box
 * is checked, and it routes to "/usercenter/logoff_reason". Cancel, confirm and agreement-link
 * taps are each reported through UserCenterDelegate.handleBind under "setPageLogOffDialogClick".
 * Every click handler first asks NoDoubleClickUtils whether the tap repeats one just before.
 */
package com.sylanix.usercenter.mvp.logoff;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ScrollView;

import com.sylanix.businesslib.arouter.RouteDelegate;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.lib_common.base.BaseMVPActivity;
import com.sylanix.lib_common.base.BasePresenter;
import com.sylanix.lib_common.utils.NoDoubleClickUtils;
import com.sylanix.usercenter.R;
import com.sylanix.usercenter.mvp.UserCenterDelegate;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

import me.jessyan.autosize.internal.CustomAdapt;

public class UserCenterLogoffActivity extends BaseMVPActivity<BasePresenter> implements CustomAdapt {

    /**
     * mLayoutDialog is the in-layout dialog used only on the old version; mBtnDialogSure is its
     * confirm button, and mBtnLogoff opens it.
     */
    private View mLayoutDialog, mBtnDialogSure, mBtnLogoff;

    private CheckBox mAgreeCheckBox;
    private ScrollView mContentScroll;

    private UserCenterDelegate userCenterDelegate;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_center_logoff;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        initView();
        initListener();
        // Created after the listeners are set; that order works because the listeners reach the
        // delegate only when clicked.
        userCenterDelegate = new UserCenterDelegate();
    }

    private void initView() {
        mLayoutDialog = $(R.id.layout_dialog);
        mBtnDialogSure = $(R.id.btn_sure);
        mBtnLogoff = $(R.id.btn_logoff);
        mAgreeCheckBox = $(R.id.check_agree);
        mContentScroll = $(R.id.scroll_content);
    }

    private void initListener() {
        $(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A repeated tap is dropped entirely, so the screen closes at most once per burst
                // of taps.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                finish();
            }
        });

        mBtnLogoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                showLogoffDialog();
            }
        });

        $(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                mLayoutDialog.setVisibility(View.GONE);
            }
        });

        $(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hiding is skipped on a repeated tap; the "取消" event is still reported for
                // every tap.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    mLayoutDialog.setVisibility(View.GONE);
                }
                userCenterDelegate.handleBind("setPageLogOffDialogClick",
                        "取消");
            }
        });

        mBtnDialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A repeated tap skips the route, but the "确认" event is still reported.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    RouteDelegate.jump("/usercenter/logoff_reason");
                }
                userCenterDelegate.handleBind("setPageLogOffDialogClick",
                        "确认");
            }
        });

        mAgreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The only place the confirm button is enabled or disabled; alpha 0.7 marks it as
                // disabled.
                mBtnDialogSure.setEnabled(isChecked);
                mBtnDialogSure.setAlpha(isChecked ? 1f : 0.7f);
            }
        });

        $(R.id.tv_logoff_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // Opens the logoff agreement in a web view titled by the
                    // account_logoff_agreement string; as with confirm, the event is reported even
                    // on a repeated tap.
                    RouteDelegate.webView("https://static.h5.example/app_h5/agreement/logout.html", getString(R.string.account_logoff_agreement)).jump();
                }
                userCenterDelegate.handleBind("setPageLogOffDialogClick",
                        "协议查看");
            }
        });
    }

    private void showLogoffDialog() {
        if (isNewVersion()) {
            UserCenterLogoffPopup userCenterLogoffPopup = new UserCenterLogoffPopup(UserCenterLogoffActivity.this);
            // The popup is destroyed on dismiss, closes on an outside touch, has no shadow
            // background and no animation, and leaves the status and navigation bars out.
            new XPopup.Builder(UserCenterLogoffActivity.this).isDestroyOnDismiss(true).isViewMode(true)
                    .hasStatusBar(false)
                    .hasNavigationBar(false)
                    .dismissOnTouchOutside(true)
                    .hasShadowBg(false)
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .asCustom(userCenterLogoffPopup)
                    .show();
        } else {
            mLayoutDialog.setVisibility(View.VISIBLE);
            // setChecked(false) fires the listener only when the box was checked; if it was
            // already unchecked, confirm keeps its current state, which on first show comes from
            // the layout.
            mAgreeCheckBox.setChecked(false);
            // Each opening starts the dialog's text at the top, even after an earlier scroll.
            mContentScroll.scrollTo(0, 0);
        }
    }


    @Override
    public boolean isNewVersion() {
        // Decides which dialog showLogoffDialog uses, read each time the button is tapped.
        return DataManager.isNewVersionApp();
    }

    @Override
    public float getSizeInDp() {
        // As with isBaseOnWidth true, AutoSize scales this screen so the width counts as 812 dp.
        return 812;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

}
