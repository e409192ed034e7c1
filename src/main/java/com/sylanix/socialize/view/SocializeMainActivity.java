/*
 * Screen that runs a WeChat or Alipay action chosen by the launch intent and reports the outcome
 * through its activity result. On start, each delegate is asked to match the intent; an Alipay
 * match starts payment at once, and an unmatched intent closes the screen. WeChat results arrive
 * as EventWeChat posts on the event bus and become the result code; the listener is registered
 * here and unregistered in onDestroy. A WeChat share instead ends when the screen resumes after
 * having paused.
 */
package com.sylanix.socialize.view;

import android.app.Activity;
import android.os.Bundle;

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord;
import com.sylanix.businesslib.event.EventBusUtil;
import com.sylanix.businesslib.event.IMessageInvoke;
import com.sylanix.businesslib.wechat.EventWeChat;
import com.sylanix.lib.widget.LoadingDialog;
import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.lib_common.base.BaseMVPActivity;
import com.sylanix.socialize.R;
import com.sylanix.socialize.WeChatConfig;
import com.sylanix.socialize.widget.AlipayDelegate;
import com.sylanix.socialize.widget.WechatDelegate;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class SocializeMainActivity extends BaseMVPActivity {
    private WechatDelegate mWechatDelegate;
    private LoadingDialog mLoadingDialog;
    /**
     * Created with the field, so the same listener instance is both registered and later
     * unregistered.
     */
    private EventWeChat wechatPayEvent = new EventWeChat(new IMessageInvoke<EventWeChat>() {
        @Override
        public void eventBus(EventWeChat output) {
            onWeChatRes(output.resultCode);
        }
    });

    @Override
    protected int getLayout() {
        return R.layout.we_chat_main_activity;
    }

    @Override
    protected void initEventAndData(Bundle bundle) {
        new StatisticsRecord("page_SocializeMainActivity initEventAndData").write();
        AlipayDelegate alipayDelegate = new AlipayDelegate(this);
        mWechatDelegate = new WechatDelegate(this);
        // Because of &&, the Alipay delegate is only asked, and so only starts paying, when the
        // WeChat delegate does not match.
        if (!mWechatDelegate.match(getIntent()) && !alipayDelegate.match(getIntent())) {
            ToastUtil.show(this, "类型不对");
            new StatisticsRecord("page_SocializeMainActivity initEventAndData 类型不对").write();
            finish();
        }

        // Runs even after finish on a mismatch; onDestroy removes the listener again.
        EventBusUtil.register(wechatPayEvent);
    }

    /**
     * Creates the dialog on first use and keeps it non-cancelable while shown.
     */
    public void ingDialog(String title) {
        getLoadingDialog();
        if (null != mLoadingDialog) {
            mLoadingDialog.setTitle(title);
            mLoadingDialog.show();
            mLoadingDialog.setCancelable(false);
        }
    }

    /**
     * Stays false until the first onPause, so the resume right after creation never closes the
     * screen.
     */
    private boolean disappear = false;

    private void getLoadingDialog() {
        if (null == mLoadingDialog) {
            mLoadingDialog = new LoadingDialog(this);
        }
    }

    public void hideLoadingDialog() {
        try {
            if (null != mLoadingDialog) {
                mLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isActivityTop(getClass(), this) && disappear) {
            if (null != mWechatDelegate && mWechatDelegate.isShare()) {
                setResult(13062);
                finish();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        disappear = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(wechatPayEvent);
    }

    private void onWeChatRes(int resultCode) {
        setResult(resultCode);
        finish();
    }

    public static boolean isWxInstall(Activity mActivity) {
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, WeChatConfig.getWexinID());
        return api.isWXAppInstalled();
    }
}
