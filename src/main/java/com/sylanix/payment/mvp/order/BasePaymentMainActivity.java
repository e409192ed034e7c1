/*
 * Hosts the payment screen full-screen with the display kept on, placing a portrait payment
 * fragment in fl_container and passing it the request code, source type, SKU type and product id
 * that onPrepareIntent reads from the launch intent. While being created it reports a
 * push-notification click back to PushManager. When the A/B flag for the new task flow is on, it
 * also schedules task event 20008 for ten seconds later, and that callback is cancelled in
 * onDestroy. Back navigation can open the main page through ARouter, and getResources pins the
 * font scale at 1.0 so system text size does not change the layout.
 */
package com.sylanix.payment.mvp.order;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.sylanix.businesslib.base.ActivityRecorder;
import com.sylanix.businesslib.base.MvpActivity;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.SkuJumpType;
import com.sylanix.businesslib.manage.abtest.SensorABManager;
import com.sylanix.businesslib.taskreport.TaskReporter;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.payment.R;
import com.sylanix.payment.mvp.order.contract.PaymentMainContractV2;
import com.sylanix.payment.mvp.order.presenter.PaymentMainPresenterV2;
import com.alibaba.android.arouter.launcher.ARouter;
import com.igexin.sdk.PushManager;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

public class BasePaymentMainActivity extends MvpActivity<PaymentMainPresenterV2>
        implements PaymentMainContractV2.View {
    protected int mRequestCode;
    protected int mFromType;
    /**
     * Starts at NONE, so the TRAIL_REMIND branch in onBackPressed applies only when the intent
     * supplies that SKU type.
     */
    protected int mSkuType = SkuJumpType.NONE.getValue();
    /**
     * The empty default is overwritten in onPrepareIntent by getStringExtra, which yields null
     * when the extra is absent, so the fragment can receive null.
     */
    protected String productId = "";

    /**
     * A no-argument Handler binds to the looper of the thread that constructs the activity, so the
     * delayed upload runs on that thread.
     */
    private Handler mHandler = new Handler();

    protected String entrance = null;

    /**
     * Kept as a field so that onDestroy can remove exactly the instance posted in onCreate.
     */
    private Runnable actionUploadShopEnterEvent = () -> TaskReporter.INSTANCE.uploadTaskEvent(20008);

    @Override
    protected int getLayout() {
        return R.layout.activity_payment_main_v3;
    }

    @Override
    protected void onPrepareIntent(Intent intent) {
        // Missing extras fall back to request 0, fromType 1 and SKU type NONE.
        if (null != intent) {
            mRequestCode = intent.getIntExtra("request", 0);
            mFromType = intent.getIntExtra("fromType", 1);
            mSkuType = intent.getIntExtra("sku_type", SkuJumpType.NONE.getValue());
            productId = intent.getStringExtra("productId");
            entrance = intent.getStringExtra("shop_entrance");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content view is set, which is why these window
        // calls come before super.onCreate.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        if (null != getIntent()) {
            Log.d("PaymentMainActivityV3", "payload = " + getIntent().getStringExtra("payload"));
        }

        // Only the launching intent is reported; onNewIntent logs the payload but does not call
        // pushClick.
        pushClick(getIntent());

        if (SensorABManager.INSTANCE.isNewTask()) {
            mHandler.postDelayed(actionUploadShopEnterEvent, 10000L);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null != intent) {
            Log.d("PaymentMainActivityV3", "payload = " + intent.getStringExtra("payload"));
        }
    }

    /**
     * Returns PushManager's feedback result, or false when the intent has no gtaction or when any
     * step throws, including a null intent or a non-numeric gtaction. The message id is the MD5 of
     * task id, client id and a dash-free UUID, and a null task id joins in as the text "null".
     * BigInteger.toString(16) drops leading zeros, so the hex id can be shorter than 32
     * characters.
     */
    public boolean pushClick(Intent intent) {
        boolean result = false;
        try {
            String taskId = intent.getStringExtra("gttask");
            String action = intent.getStringExtra("gtaction");
            String messageId = taskId + PushManager.getInstance().getClientid(this) + UUID.randomUUID().toString().replaceAll("-", "");
            byte[] hash = MessageDigest.getInstance("MD5").digest(messageId.getBytes(StandardCharsets.UTF_8));
            messageId = new BigInteger(1, hash).toString(16);
            Log.d("PaymentMainActivityV3", "gtaction = " + action + ",taskid:" + taskId);
            if (null != action) {
                int gtaction = Integer.parseInt(action);
                result = PushManager.getInstance().sendFeedbackMessage(this, taskId, messageId, gtaction);
            }
        } catch (Exception e) {
            Log.d("PaymentMainActivityV3", "异常了 = " + e.getMessage());
            return false;
        }

        return result;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Always loads the portrait fragment, whatever the current orientation.
        refreshLayoutByScreenOrientation();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void refreshLayoutByScreenOrientation() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, PortraitPaymentMainFragmentV3.newInstance(mRequestCode, mFromType,
                        mSkuType, productId))
                .commitAllowingStateLoss();
    }

    @Override
    public void onDataLoadSucc(int requestCode, Object data) {

    }

    @Override
    public void onDataLoadFailed(int requestCode, ApiException exception) {

    }

    @Override
    public void onBackPressed() {
        // From a trial reminder with VIP days left, back opens the main page and finishes. The
        // path is /study/main_page in the new app version and /home/main otherwise.
        if (mSkuType == SkuJumpType.TRAIL_REMIND.getValue() && hasVip()) {
            String path = "/study/main_page";
            if (!DataManager.isNewVersionApp()) {
                path = "/home/main";
            }
            ARouter.getInstance().build(path).navigation();
            finish();
            return;
        }

        // Otherwise the main page is opened only when ActivityRecorder says it has not been
        // created, and the activity finishes either way.
        if (!ActivityRecorder.isMainRootActivityCreated) {
            String path = "/study/main_page";
            if (!DataManager.isNewVersionApp()) {
                path = "/home/main";
            }
            ARouter.getInstance().build(path).navigation();
        }
        finish();
    }

    private boolean hasVip() {
        // getUserInfo is called twice, and a user counts as VIP only with at least one VIP day
        // left.
        return DataManager.getUserInfo() != null && DataManager.getUserInfo().vip_left_days > 0;
    }

    @Override
    public void initInject() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending upload, so event 20008 is not sent if the activity is destroyed
        // within the ten seconds.
        mHandler.removeCallbacks(actionUploadShopEnterEvent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 将结果分发给所有 Fragment
        if (getSupportFragmentManager().getFragments() != null) {
            // Only the fragments held directly by this activity's manager get the result; child
            // fragments nested inside them are not reached here.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 统一系统大字体/字重对充值页面布局影响
        getResources();
    }


    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Runs on every getResources call but changes the configuration only when the scale
        // differs. For example, a system scale of 1.3 is reset to 1.0, so sp text is drawn at its
        // default size.
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            Configuration newConfig = resources.getConfiguration();
            newConfig.fontScale = 1.0f;
            resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
        }
        return resources;
    }
}
