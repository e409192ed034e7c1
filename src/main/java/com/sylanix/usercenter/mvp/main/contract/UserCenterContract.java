/*
 * Declares the three roles of the user-center screen. The model returns Flowable streams for cache
 * clearing and two requests, the presenter starts those calls, and the view receives their
 * results.
 */
package com.sylanix.usercenter.mvp.main.contract;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.lib_common.base.BasePresenter;
import com.sylanix.lib_common.base.CommonDataLoadView;
import com.sylanix.lib_common.base.IBaseModle;
import com.sylanix.usercenter.mvp.main.data.KFInfo;

import io.reactivex.Flowable;

public interface UserCenterContract {

    interface Model extends IBaseModle {
        Flowable<Boolean> clearCache();
        Flowable<ApiResponse<KFInfo>> getKFInfo();
        Flowable<ApiResponse<UserEntity>> getUserInfo(String memberId);
    }

    /**
     * Adds nothing to CommonDataLoadView; the presenter reports each result as a request code plus
     * data.
     */
    interface View extends CommonDataLoadView {
    }

    interface Presenter extends BasePresenter<View> {
        void clearCache();
        void getKFInfo();
        void doGetUserData();
    }
}
