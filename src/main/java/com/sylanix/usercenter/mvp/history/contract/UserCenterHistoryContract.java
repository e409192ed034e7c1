/*
 * Declares the roles of the user-center history screen: a model that fetches history for a type id
 * as a Flowable, a presenter that drives the fetch, and a view with separate callbacks for network
 * failure, other failure and success.
 */
package com.sylanix.usercenter.mvp.history.contract;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.base.BasePresenter;
import com.sylanix.lib_common.base.BaseView;
import com.sylanix.lib_common.base.IBaseModle;
import com.sylanix.usercenter.service.UserCenterHistoryResponseBean;

import io.reactivex.Flowable;

public interface UserCenterHistoryContract {
    interface Model extends IBaseModle {
        Flowable<ApiResponse<UserCenterHistoryResponseBean>> getHistory(String typeid);

    }

    interface View extends BaseView {
        void onNetworkFailed();

        void onGetHistoryFailed();

        void onGetHistorySuccess(UserCenterHistoryResponseBean historyResponse);
    }

    interface Presenter extends BasePresenter<View> {
        void getHistory(String typeid);
    }
}
