/*
 * Declares the roles of the third-party account phone-binding screen. A presenter requests a
 * verification code and binds a phone. A model returns those two server calls as Flowables, and a
 * view receives results through the CommonDataLoadView callbacks it inherits.
 */
package com.sylanix.model.login.mvp.contract;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.lib_common.base.BasePresenter;
import com.sylanix.lib_common.base.CommonDataLoadView;
import com.sylanix.lib_common.base.IBaseModle;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 三方帐户绑定
 **/
public interface ThirdBindContract {
    interface Presenter extends BasePresenter<View> {

        /**
         * 获取手机验证码
         */
        void requestCode(String phone);

        /**
         * 三方绑定手机号码
         */
        void bindPhone(String phone, String code, String openId, String unionId, String token);

    }

    /**
     * Adds no methods of its own; ThirdBindPresenter reports to it only through onDataLoadSucc and
     * onDataLoadFailed.
     */
    interface View extends CommonDataLoadView {
    }

    interface Model extends IBaseModle {

        /**
         * 获取验证码
         */
        Flowable<ApiResponse<List<String>>> requestBindCode(String phone);

        /**
         * 三方绑定手机
         */
        Flowable<ApiResponse<UserEntity>> bindPhone(String mobile, String code, String openId, String unionId, String token);
    }
}
