/*
 * Loads the logoff reasons and forwards the outcome to the view, tagged with REQ_REASON_LIST.
 * getLogoffReasons builds a subscriber whose success and failure callbacks first run the
 * SimpleRequestSubscriber defaults and then call the view. It then subscribes that subscriber to
 * the model's Flowable and registers the subscription with RxPresenter through addSubscribe.
 */
package com.sylanix.usercenter.mvp.logoff.presenter;

import com.sylanix.businesslib.base.RxPresenter;
import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.data.network.SimpleRequestSubscriber;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.usercenter.mvp.logoff.ReasonData;
import com.sylanix.usercenter.mvp.logoff.contract.UserLogoffReasonContract;
import com.sylanix.usercenter.mvp.logoff.model.UserLogoffReasonModel;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class UserLogoffReasonPresenter extends RxPresenter<UserLogoffReasonContract.View>
        implements UserLogoffReasonContract.Presenter {

    /**
     * Request tag passed to both view callbacks, so a view that handles several requests can tell
     * this result apart.
     */
    public static final int REQ_REASON_LIST = 111;

    private final UserLogoffReasonModel mModel;

    @Inject
    public UserLogoffReasonPresenter(UserLogoffReasonModel model) {
        this.mModel = model;
    }

    @Override
    public void getLogoffReasons() {
        SimpleRequestSubscriber<ApiResponse<Map<String, List<ReasonData>>>> subscriber = new SimpleRequestSubscriber<ApiResponse<Map<String, List<ReasonData>>>>(mView, true) {
            @Override
            public void onResponse(ApiResponse<Map<String, List<ReasonData>>> data) {
                super.onResponse(data);
                // The whole map is handed on as it is, and choosing which list to show is left to
                // the view.
                mView.onDataLoadSucc(REQ_REASON_LIST, data.data);
            }

            @Override
            public void onFailed(ApiException e) {
                super.onFailed(e);
                mView.onDataLoadFailed(REQ_REASON_LIST, e);
            }
        };

        addSubscribe(mModel.getLogoffReasons().subscribeWith(subscriber));
    }
}
