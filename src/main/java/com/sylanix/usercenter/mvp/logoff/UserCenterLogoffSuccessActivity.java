/*
 * Last screen of account logoff. On opening it signs out the TalUCApi user session and clears
 * DataManager's user data, before the user can tap anything. Leaving it, by the nav button or by
 * back, opens the version-dependent home page with "from_logout" set true and finishes this
 * screen.
 */
package com.sylanix.usercenter.mvp.logoff;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sylanix.businesslib.data.DataManager;
import com.sylanix.lib_common.base.BaseMVPActivity;
import com.sylanix.lib_common.utils.NoDoubleClickUtils;
import com.sylanix.talusercenter.TalUCApi;
import com.sylanix.usercenter.R;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserCenterLogoffSuccessActivity extends BaseMVPActivity {


    @Override
    protected int getLayout() {
        return R.layout.activity_user_center_logoff_success;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        ((TextView) $(R.id.tv_nav_bar_text_view)).setText(R.string.hint_logoff_succ);

        // The session sign-out runs first, then local user data is cleared; both run on every
        // creation of this activity.
        TalUCApi.getTalUserSession().logout();

        DataManager.clearUserData();

        $(R.id.btn_nav_bar_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                loggOff();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already closes the screen, and loggOff then navigates home and calls
        // finish again.
        super.onBackPressed();
        loggOff();
    }

    private void loggOff() {
        // The new app version goes to "/study/main_page" and the old one to "/home/main"; either
        // way the target gets "from_logout" true.
        String homePagePath = DataManager.isNewVersionApp() ? "/study/main_page" : "/home/main";
        ARouter.getInstance().build(homePagePath)
                .withBoolean("from_logout", true)
                .navigation();
        finish();
    }
}
