/*
 * Starts an Alipay payment for an order passed in the intent and turns the SDK's reply into the
 * host activity's result. match stores the order string and, through requestPermission, calls pay
 * at once. pay runs the PayTask call on a new thread and posts the result map to mHandler, which
 * reads the status and finishes the activity. The permission callback, for code 1002 with every
 * grant accepted, reruns pay with the same stored order.
 */
package com.sylanix.socialize.widget;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.socialize.view.SocializeMainActivity;
import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AlipayDelegate {
    private SocializeMainActivity mActivity;
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    // 商户PID
    public static final String PID = "";
    // 商户收款账号
    public static final String TARGET_ID = "";
    public static final String APPID = "";

    private static final int PERMISSIONS_REQUEST_CODE = 1002;

    private String orderString;

    private static final int CODE_ALI_PAY = 10112;


    public AlipayDelegate(SocializeMainActivity activity) {
        mActivity = activity;
    }

    /**
     * Requests no permission; it only forwards the order saved by match to pay.
     */
    private void requestPermission() {
        pay(orderString);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            // An empty grant array shows a toast and returns without paying.
            if (grantResults.length == 0) {
                ToastUtil.show(mActivity, "已经获取授权");
                return;
            } else {
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        ToastUtil.show(mActivity, "用户拒绝了某些权限");
                        return;
                    }
                }
            }

            pay(orderString);
            ToastUtil.show(mActivity, "所需的权限均正常获取");
        }
    }

    public void pay(final String orderInfo) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                // payV2 returns its result map synchronously, so it runs on this worker thread
                // instead of the UI thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }



    /**
     * The no-argument Handler binds to the looper of the thread that builds the delegate, the
     * activity's main thread here, so setResult and finish run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 559364 marks status 9000; any other status, including a missing one,
                        // gives 559366.
                        mActivity.setResult(559364);
                        mActivity.finish();
                    } else {
                        mActivity.setResult(559366);
                        mActivity.finish();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public boolean match(Intent intent) {
        // A missing extra reads as -1 and does not match; only -3203 selects Alipay.
        int type = intent.getIntExtra("SOCIALIZE_TYPE_KEY", -1);
        if (type == -3203) {
            // The extra must be a String or null; other serializable types throw
            // ClassCastException here.
            orderString = (String) intent.getSerializableExtra("WECHAT_KEY_CONTENT");
            requestPermission();
            return true;
        }
        return false;

    }

}
