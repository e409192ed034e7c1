/*
 * Defines the account screen's roles. The presenter fetches user data when asked, the model
 * returns a user-info stream for a member id, and the view receives results through the common
 * data-load callbacks.
 */
package com.sylanix.usercenter.mvp.account.contract;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.lib_common.base.BasePresenter;
import com.sylanix.lib_common.base.CommonDataLoadView;
import com.sylanix.lib_common.base.IBaseModle;

import io.reactivex.Flowable;

public interface UserCenterAccountContract {

    interface Presenter extends BasePresenter<UserCenterAccountContract.View> {
        void doGetUserData();
    }

    interface View extends CommonDataLoadView {
    }

    interface Model extends IBaseModle {
        Flowable<ApiResponse<UserEntity>> getUserInfo(String memberId);
    }

}
