/*
 * Runs the phone-binding flow for ThirdBindContract. Each request subscribes to ThirdBindModel
 * through a SimpleRequestSubscriber built with the view. The outcome goes to the view through
 * onDataLoadSucc or onDataLoadFailed, tagged with one of the REQ_ constants, so the view tells the
 * calls apart by that key. A successful bind also stores the returned user and broadcasts an
 * EventLogin.
 */
package com.sylanix.model.login.mvp.presenter;

import com.sylanix.businesslib.base.RxPresenter;
import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.businesslib.event.EventBusUtil;
import com.sylanix.businesslib.event.impl.EventLogin;
import com.sylanix.lib_common.data.network.SimpleRequestSubscriber;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.model.login.mvp.contract.ThirdBindContract;
import com.sylanix.model.login.mvp.model.ThirdBindModel;

import java.util.List;

import javax.inject.Inject;

public class ThirdBindPresenter extends RxPresenter<ThirdBindContract.View> implements ThirdBindContract.Presenter {

    /**
     * code
     */
    public static final int REQ_REQUEST_CODE = 1;
    /**
     * 绑定号码
     */
    public static final int REQ_THIRD_BIND = 2;
    /**
     * 请求绑定验证码
     */
    public static final int REQ_REQUEST_BIND_CODE = 3;
    /**
     * 已经绑定过手机号
     */
    public static final int REQ_HAS_BIND = 2025;

    private ThirdBindModel mThirdBindModel;

    @Inject
    public ThirdBindPresenter(ThirdBindModel thirdBindModel) {
        this.mThirdBindModel = thirdBindModel;
    }


    @Override
    public void requestCode(String phone) {
        addSubscribe(mThirdBindModel
                .requestBindCode(phone)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<List<String>>>(mView, true) {

                    @Override
                    public void onResponse(ApiResponse<List<String>> response) {
                        super.onResponse(response);
                        // An unsuccessful answer goes on to onFailed.
                        if (!response.isSuccess()) {
                            return;
                        }
                        ThirdBindPresenter.this.mView.onDataLoadSucc(REQ_REQUEST_CODE, response);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // An already-bound phone becomes a success under REQ_REQUEST_BIND_CODE
                        // with null data, and super.onFailed is skipped for it, so the view must
                        // check that key rather than treat it as a sent code; every other error
                        // reaches the view as a REQ_REQUEST_CODE failure.
                        if (e.code == REQ_HAS_BIND) {
                            ThirdBindPresenter.this.mView.onDataLoadSucc(REQ_REQUEST_BIND_CODE, null);
                        } else {
                            super.onFailed(e);
                            ThirdBindPresenter.this.mView.onDataLoadFailed(REQ_REQUEST_CODE, e);
                        }
                    }
                }));
    }

    @Override
    public void bindPhone(String mobile, String code, String openId, String unionId, String token) {
        addSubscribe(mThirdBindModel
                .bindPhone(mobile, code, openId, unionId, token)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<UserEntity>>(mView, true) {

                    @Override
                    public void onResponse(ApiResponse<UserEntity> response) {
                        super.onResponse(response);
                        // An unsuccessful answer (a wrong code) goes on to onFailed.
                        if (!response.isSuccess()) {
                            return;
                        }
                        // A successful response without user data still reaches the view and the
                        // event below, carrying null.
                        if (response.data != null) {
                            // Saving comes before the view callback and the EventLogin post, so
                            // both run after the user is stored.
                            DataManager.saveUserInfo(response.data);
                        }

                        ThirdBindPresenter.this.mView.onDataLoadSucc(REQ_THIRD_BIND, response.data);
                        EventBusUtil.post(new EventLogin(response.data, 1001));
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // Every bind failure reaches the view under REQ_THIRD_BIND, so the view
                        // sees one key for both failed and successful binds.
                        super.onFailed(e);
                        ThirdBindPresenter.this.mView.onDataLoadFailed(REQ_THIRD_BIND, e);
                    }

                }));
    }
}
