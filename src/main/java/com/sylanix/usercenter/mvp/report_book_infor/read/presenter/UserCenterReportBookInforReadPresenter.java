/*
 * Requests a read report through the model and routes the outcome to the view's callbacks.
 * getReadReport subscribes a SimpleRequestSubscriber to the model's Flowable and registers it
 * through RxPresenter's addSubscribe. The subscriber's base handling runs first. A response
 * carrying data then goes to onGetReadReportSuccess. A response without data, or any failure, goes
 * to onGetReadReportFailed, except connection errors, which go to onNetworkFailed.
 */
package com.sylanix.usercenter.mvp.report_book_infor.read.presenter;

import com.sylanix.businesslib.base.RxPresenter;
import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.data.network.SimpleRequestSubscriber;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.usercenter.mvp.report_book_infor.read.contract.UserCenterReportBookInforReadContract;
import com.sylanix.usercenter.mvp.report_book_infor.read.model.UserCenterReportBookInforReadModel;
import com.sylanix.usercenter.service.UserCenterReportBookInforReadResponseBean;

import javax.inject.Inject;

public class UserCenterReportBookInforReadPresenter extends RxPresenter<UserCenterReportBookInforReadContract.View>
        implements UserCenterReportBookInforReadContract.Presenter {

    UserCenterReportBookInforReadModel model;

    @Inject
    public UserCenterReportBookInforReadPresenter(UserCenterReportBookInforReadModel model) {
        this.model = model;
    }

    @Override
    public void getReadReport(String rsn, String memberid) {
        addSubscribe(model.getReadReport(rsn, memberid)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<UserCenterReportBookInforReadResponseBean>>(mView, new SimpleRequestSubscriber.ActionConfig(true, 3)) {

                    // The qualified outer reference used below picks the presenter's mView rather
                    // than any same-named member of the subscriber.
                    @Override
                    public void onResponse(ApiResponse<UserCenterReportBookInforReadResponseBean> rspData) {
                        super.onResponse(rspData);
                        // A response whose data is null still arrives as a response, so it is
                        // reported to the view as a failure rather than passed on as an empty
                        // report.
                        if (rspData.data != null) {
                            UserCenterReportBookInforReadPresenter.this.mView.onGetReadReportSuccess(rspData.data);
                        } else {
                            UserCenterReportBookInforReadPresenter.this.mView.onGetReadReportFailed();
                        }
                    }

                    @Override
                    public void onFailed(ApiException ex) {
                        super.onFailed(ex);
                        // Only connection errors take the network-error path; every other
                        // ApiException ends in onGetReadReportFailed.
                        if (ex.isNetworkConnectError()) {
                            UserCenterReportBookInforReadPresenter.this.mView.onNetworkFailed();
                        } else {
                            UserCenterReportBookInforReadPresenter.this.mView.onGetReadReportFailed();
                        }
                    }
                })
        );
    }
}
