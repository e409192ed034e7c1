/*
 * Deprecated login service that looks up optional Huawei and Xiaomi services through ARouter paths
 * and picks one of them as the "union" login. A flag is set for a vendor only when the service is
 * found and the build is debug or the channel matches. Huawei wins whenever its flag is set: login
 * uses it, and the label shows the Huawei text. The layout id is non-zero only when at least one
 * flag is set. A failed lookup is caught and logged, leaving that vendor's service and flag unset,
 * so both getters start false until init succeeds.
 */
package com.sylanix.model.login.mvp;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.sylanix.businesslib.BuildConfig;
import com.sylanix.businesslib.arouter.huawei.HuaweiPayService;
import com.sylanix.businesslib.arouter.huawei.LoginEntity;
import com.sylanix.businesslib.arouter.xiaomi.XiaoMiLoginCallBack;
import com.sylanix.businesslib.arouter.xiaomi.XiaoMiService;
import com.sylanix.businesslib.login.IUnionLoginService;
import com.sylanix.businesslib.login.LoginType;
import com.sylanix.businesslib.login.OnLoginCallback;
import com.sylanix.lib_common.utils.ChannelUtils;
import com.sylanix.model.login.R;
import com.alibaba.android.arouter.launcher.ARouter;

/* 华为、小米登录帮助类*/
@Deprecated
public class UnionLoginDelegate implements IUnionLoginService {

    private boolean isHuawei;
    private boolean isXiaomi;
    private HuaweiPayService mHuaweiService;
    private XiaoMiService mXiaomiService;

    /**
     * Calls init at once; the no-argument constructor leaves both flags false until init is
     * called.
     */
    public UnionLoginDelegate(Context context) {
        init(context);
    }

    /** As the login service (/union/login/login_service), ARouter creates it, then calls init. */
    public UnionLoginDelegate() {
    }

    @Override
    public void init(Context context) {
        String channel = ChannelUtils.getChannelName(context);
        // The flag comes from businesslib's BuildConfig; in a debug build each vendor flag depends
        // only on whether its service was found.
        boolean debug = BuildConfig.DEBUG;
        try {
            mHuaweiService =
                (HuaweiPayService) ARouter.getInstance().build("/huawei/service").navigation();
            // For example, in a release build on a non-Huawei channel this stays false even if the
            // Huawei service exists.
            isHuawei = (debug || ChannelUtils.isHuaWeiChannel(context)) && (mHuaweiService != null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            mXiaomiService =
                (XiaoMiService) ARouter.getInstance().build("/xiaomi/service").navigation();
            // The channel must equal "xiaomi" exactly; TextUtils.equals also treats a null channel
            // as a plain mismatch.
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

    public void loginHW(Activity activity, int requestCode) {
        // Does nothing if the Huawei service was not found.
        if (mHuaweiService != null) {
            mHuaweiService.login(activity, requestCode);
        }
    }

    public void loginMi(Activity activity, XiaoMiLoginCallBack callBack) {
        // Does nothing if the Xiaomi service was not found, so the callback is never called.
        if (mXiaomiService != null) {
            mXiaomiService.login(activity, callBack);
        }
    }

    /** The vendor's login button on the Huawei and Xiaomi channels; 0 (no button) elsewhere. */
    @Override
    public int getUnionLayoutId() {
        return isHuawei || isXiaomi ? R.layout.login_union_layout : 0;
    }

    @Override
    public void updateUnionLayout(Activity activity) {
        // The label exists only when the union layout has been inflated in this activity;
        // otherwise nothing changes.
        TextView label = activity.findViewById(R.id.tv_union_login);
        if (label != null) {
            // The Xiaomi text is chosen whenever the Huawei flag is false, even if the Xiaomi flag
            // is false too.
            label.setText(isHuawei ? R.string.login_union_huawei : R.string.login_union_xiaomi);
        }
    }

    /**
     * Huawei answers in the activity's onActivityResult under requestCode; Xiaomi answers through
     * the callback.
     */
    @Override
    public void login(Activity activity, int requestCode, OnLoginCallback callback) {
        if (isHuawei) {
            loginHW(activity, requestCode);
        } else if (isXiaomi) {
            // Only success and failed reach the caller's callback; logining and cancle are
            // ignored, so a cancelled Xiaomi login gives no callback at all.
            loginMi(activity, new XiaoMiLoginCallBack() {
                @Override
                public void success(LoginEntity loginEntity) {
                    if (callback != null) {
                        callback.onSuccess(loginEntity);
                    }
                }

                @Override
                public void logining() {
                }

                @Override
                public void failed() {
                    if (callback != null) {
                        callback.onFail(LoginType.XIAOMI);
                    }
                }

                @Override
                public void cancle() {
                }
            });
        }
    }
}
