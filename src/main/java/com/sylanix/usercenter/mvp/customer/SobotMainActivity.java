package com.sylanix.usercenter.mvp.customer;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.sobot.chat.SobotChatActivity;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;

/**
 * In-app customer service (/usercenter/customer), opened from the user centre, the about page,
 * the shop and live pages (with the page's "url") and the web bridge: it opens the customer
 * service SDK's chat for the signed-in member and closes itself.
 */
public class SobotMainActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserEntity user = DataManager.getUserInfo();
        String url = getIntent().getStringExtra("url");
        SobotChatActivity.start(this,
                user == null ? "" : String.valueOf(user.member_id),
                user == null ? "" : user.baby_name,
                url == null ? "" : url);
        finish();
    }
}
