/*
 * Loads report preview info and forwards the outcome to the view, tagged with REQ_GET_PREVIEW. The
 * model's Flowable is subscribed through addSubscribe, and on both the success and failure paths
 * the base subscriber handles the event before the view is told.
 */
package com.sylanix.usercenter.mvp.report.presenter;

import com.sylanix.businesslib.base.RxPresenter;
import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.data.network.SimpleRequestSubscriber;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.usercenter.mvp.report.contract.UserCenterReportPreviewContract;
import com.sylanix.usercenter.mvp.report.data.ReportPreviewInfo;
import com.sylanix.usercenter.mvp.report.model.UserCenterReportPreviewModel;

import io.reactivex.Flowable;

import javax.inject.Inject;

public class UserCenterReportPreviewPresenter
    extends RxPresenter<UserCenterReportPreviewContract.View>
    implements UserCenterReportPreviewContract.Presenter {

    /**
     * Request code that identifies this load in the view's shared onDataLoadSucc and
     * onDataLoadFailed callbacks.
     */
    public static final int REQ_GET_PREVIEW = 1001;

    private UserCenterReportPreviewModel mModel;

    @Inject
    public UserCenterReportPreviewPresenter(UserCenterReportPreviewModel model) {
        mModel = model;
    }

    @Override
    public void getReportPreviewInfo() {
        Flowable<ApiResponse<ReportPreviewInfo>> pre = mModel.getReportPreviewInfo();
        addSubscribe(pre.subscribeWith(new SimpleRequestSubscriber<ApiResponse<ReportPreviewInfo>>(mView, true) {
            @Override
            public void onResponse(ApiResponse<ReportPreviewInfo> response) {
                super.onResponse(response);
                // Unlike the report presenter, this path does not check data, so a response with
                // null data still reaches the view as a success.
                mView.onDataLoadSucc(REQ_GET_PREVIEW, response.data);
            }

            @Override
            public void onFailed(ApiException ex) {
                super.onFailed(ex);
                mView.onDataLoadFailed(REQ_GET_PREVIEW, ex);
            }
        }));
    }
}
