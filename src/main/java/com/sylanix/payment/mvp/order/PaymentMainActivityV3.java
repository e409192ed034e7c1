/*
 * Pass-through screen. It shows a loading layout and opens the /payment/main route, copying only
 * the productId, gttask, payload and gtaction string extras that are present. It then finishes
 * itself 200 ms later.
 */
package com.sylanix.payment.mvp.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sylanix.businesslib.arouter.RouteDelegate;
import com.sylanix.lib_common.base.BaseActivity;
import com.sylanix.payment.R;

/**
 * 转发启动参数到支付主页面路由后关闭自身
 */
public class PaymentMainActivityV3 extends BaseActivity {
    /**
     * Bound to the main looper so the delayed finish runs on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading_1);
        Intent intent = getIntent();
        RouteDelegate.Jumper jumper = RouteDelegate.build("/payment/main");
        if (intent != null && intent.hasExtra("productId")) {
            jumper.withString("productId", intent.getStringExtra("productId"));
        }
        if (intent != null && intent.hasExtra("gttask")) {
            jumper.withString("gttask", intent.getStringExtra("gttask"));
        }
        if (intent != null && intent.hasExtra("payload")) {
            jumper.withString("payload", intent.getStringExtra("payload"));
        }
        if (intent != null && intent.hasExtra("gtaction")) {
            jumper.withString("gtaction", intent.getStringExtra("gtaction"));
        }
        jumper.jump();
        mHandler.postDelayed(() -> {
            finish();
        }, 200);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending finish if the activity is destroyed first, so the queued task no
        // longer holds the activity.
        mHandler.removeCallbacksAndMessages(null);
    }
}
