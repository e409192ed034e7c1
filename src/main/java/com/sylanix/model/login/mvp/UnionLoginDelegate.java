package com.sylanix.model.login.mvp;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.sylanix.businesslib.BuildConfig;
import com.sylanix.businesslib.arouter.huawei.HuaweiPayService;
import com.sylanix.businesslib.arouter.xiaomi.XiaoMiLoginCallBack;
import com.sylanix.businesslib.arouter.xiaomi.XiaoMiService;
import com.sylanix.lib_common.utils.ChannelUtils;
import com.alibaba.android.arouter.launcher.ARouter;

/* 华为、小米登录帮助类*/
@Deprecated
public class UnionLoginDelegate {

    private boolean isHuawei;
    private boolean isXiaomi;
    private HuaweiPayService mHuaweiService;
    private XiaoMiService mXiaomiService;

    /**
     * Each service lookup has its own try, so a failure for one platform leaves the other usable.
     * If an exception is thrown, that flag stays false.
     */
    public UnionLoginDelegate(Context context) {
        String channel = ChannelUtils.getChannelName(context);
        boolean debug = BuildConfig.DEBUG;
        try {
            mHuaweiService =
                (HuaweiPayService) ARouter.getInstance().build("/huawei/service").navigation();
            // Debug builds skip the channel check, but the service must still resolve to be
            // reported as available.
            isHuawei = (debug || ChannelUtils.isHuaWeiChannel(context)) && (mHuaweiService != null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            mXiaomiService =
                (XiaoMiService) ARouter.getInstance().build("/xiaomi/service").navigation();
            // Only the exact channel name "xiaomi" matches. In debug builds the channel is
            // ignored.
            isXiaomi =
                (debug || TextUtils.equals(channel, "xiaomi"))
                && (mXiaomiService != null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isHuawei() {
        return isHuawei;
    }

    public boolean isXiaomi() {
        return isXiaomi;
    }

    /**
     * Does nothing when the Huawei service did not resolve; isHuawei() is not consulted.
     */
    public void loginHW(Activity activity, int requestCode) {
        if (mHuaweiService != null) {
            mHuaweiService.login(activity, requestCode);
        }
    }

    /**
     * Does nothing when the Xiaomi service did not resolve, and callBack is then never invoked.
     */
    public void loginMi(Activity activity, XiaoMiLoginCallBack callBack) {
        if (mXiaomiService != null) {
            mXiaomiService.login(activity, callBack);
        }
    }
}
