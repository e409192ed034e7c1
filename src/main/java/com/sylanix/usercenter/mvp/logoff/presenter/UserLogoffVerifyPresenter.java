/*
 * Drives the logoff confirmation screen. Each public method builds a SimpleRequestSubscriber,
 * subscribes it to the matching model Flowable and registers the subscription through
 * addSubscribe. Every callback runs the subscriber's default handling before telling the view, and
 * tags the result with REQ_LOGOFF or REQ_VERIFY_CODE so the view can branch. Only the email path
 * runs its first value through getEncryptPassWord before sending.
 */
package com.sylanix.usercenter.mvp.logoff.presenter;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.sylanix.businesslib.base.RxPresenter;
import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.utils.AESUtils;
import com.sylanix.lib_common.data.network.SimpleRequestSubscriber;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.lib_common.utils.AppContext;
import com.sylanix.lib_common.utils.LogUtil;
import com.sylanix.usercenter.mvp.logoff.contract.UserLogoffVerifyContract;
import com.sylanix.usercenter.mvp.logoff.model.UserLogoffVerifyModel;

import javax.inject.Inject;

public class UserLogoffVerifyPresenter extends RxPresenter<UserLogoffVerifyContract.View>
        implements UserLogoffVerifyContract.Presenter {

    /**
     * Tag for results of both logoff and logoffEmail, and also for requestCode failures.
     */
    public static final int REQ_LOGOFF = 1001;
    /**
     * Tag used only when a code request succeeds.
     */
    public static final int REQ_VERIFY_CODE = 1002;

    private final UserLogoffVerifyModel mModel;

    @Inject
    UserLogoffVerifyPresenter(UserLogoffVerifyModel model) {
        this.mModel = model;
    }

    @Override
    public void logoff(String code, String phoneNum) {
        SimpleRequestSubscriber<ApiResponse<Object>> subscriber = new SimpleRequestSubscriber<ApiResponse<Object>>(mView) {

            @Override
            public void onResponse(ApiResponse<Object> data) {
                super.onResponse(data);
                mView.onDataLoadSucc(REQ_LOGOFF, data.data);
            }

            @Override
            public void onFailed(ApiException e) {
                super.onFailed(e);
                mView.onDataLoadFailed(REQ_LOGOFF, e);
            }
        };

        // Values go to the model unchanged and in the same order, with no encryption step.
        addSubscribe(mModel.logoff(code, phoneNum).subscribeWith(subscriber));

    }

    /***
     * 用户注销时兼容老版本密码加密
     */
    private String getEncryptPassWord(String nPsw) {
        try {
            PackageInfo info = AppContext.mAppContext.getPackageManager().getPackageInfo(AppContext.mAppContext.getPackageName(), 0);
            int versioCode = info.versionCode;
            // The installed versionCode picks the format: at 207 or above the value is
            // AES-encrypted, while at 206 it is returned as typed.
            if (versioCode >= 207) {
                //AES加密
                nPsw = AESUtils.encryptCBC(nPsw);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup throws, the value falls through unencrypted.
            LogUtil.d(e.getMessage(),e);
        }
        return nPsw;
    }

    @Override
    public void logoffEmail(String code, String et_phone,String et_email) {
        SimpleRequestSubscriber<ApiResponse<Object>> subscriber = new SimpleRequestSubscriber<ApiResponse<Object>>(mView) {

            @Override
            public void onResponse(ApiResponse<Object> data) {
                super.onResponse(data);
                mView.onDataLoadSucc(REQ_LOGOFF, data.data);
            }

            @Override
            public void onFailed(ApiException e) {
                super.onFailed(e);
                mView.onDataLoadFailed(REQ_LOGOFF, e);
            }
        };
        // Only the first argument is encrypted; the other two are sent as given.
        code = getEncryptPassWord(code);
        addSubscribe(mModel.logoffEmail(code, et_phone, et_email).subscribeWith(subscriber));

    }

    @Override
    public void requestCode(String phone) {
        // This subscriber is built with false, while both logoff subscribers use the one-argument
        // constructor.
        SimpleRequestSubscriber<ApiResponse> subscriber = new SimpleRequestSubscriber<ApiResponse>(mView, false) {
            @Override
            public void onResponse(ApiResponse data) {
                super.onResponse(data);
                // The response body is not passed on, and the view gets an empty string as its
                // success payload.
                mView.onDataLoadSucc(REQ_VERIFY_CODE, "");
            }

            @Override
            public void onFailed(ApiException e) {
                super.onFailed(e);
                // Failures use the REQ_LOGOFF tag, so the view receives a failed code request
                // under the logoff tag.
                mView.onDataLoadFailed(REQ_LOGOFF, e);
            }
        };

        addSubscribe(mModel.requestCode(phone).subscribeWith(subscriber));
    }


}
