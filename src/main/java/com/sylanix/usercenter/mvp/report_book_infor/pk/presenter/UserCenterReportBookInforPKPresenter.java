/*
 * Fetches the PK reading report for one record and member and routes the outcome to the view.
 * getPKReport subscribes to the model's Flowable with a SimpleRequestSubscriber that is handed
 * mView. Network-connection errors go to onNetworkFailed. Other failures and responses without
 * data go to onGePKReportFailed. A response with data goes to onGetPKRrportSuccess.
 */
package com.sylanix.usercenter.mvp.report_book_infor.pk.presenter;

import com.sylanix.businesslib.base.RxPresenter;
import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.data.network.SimpleRequestSubscriber;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.usercenter.mvp.report_book_infor.pk.contract.UserCenterReportBookInforPKContract;
import com.sylanix.usercenter.mvp.report_book_infor.pk.model.UserCenterReportBookInforPKModel;
import com.sylanix.usercenter.service.UserCenterReportBookInforPkResponseBean;

import javax.inject.Inject;

public class UserCenterReportBookInforPKPresenter extends RxPresenter<UserCenterReportBookInforPKContract.View> implements UserCenterReportBookInforPKContract.Presenter {

    /**
     * Supplies the request Flowable; set once by the injected constructor.
     */
    UserCenterReportBookInforPKModel model;

    @Inject
    public UserCenterReportBookInforPKPresenter(UserCenterReportBookInforPKModel model) {
        this.model = model;
    }

    @Override
    public void getPKReport(String rsn,String memberid) {
        // The subscription is handed to addSubscribe from RxPresenter rather than kept here; the
        // ActionConfig arguments are passed through unchanged to SimpleRequestSubscriber.
        addSubscribe(model.getPKReport(rsn,memberid)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<UserCenterReportBookInforPkResponseBean>>(mView,new SimpleRequestSubscriber.ActionConfig(true, 3)) {
                    @Override
                    public void onFailed(ApiException error) {
                        // The base handling runs before the split, so the view gets both whatever
                        // SimpleRequestSubscriber does and one of the two failure callbacks below.
                        super.onFailed(error);
                        if (error.isNetworkConnectError()){
                            mView.onNetworkFailed();
                            
                        }
                        else {
                            mView.onGePKReportFailed();
                        }
                    }

                    @Override
                    public void onResponse(ApiResponse<UserCenterReportBookInforPkResponseBean> response) {
                        super.onResponse(response);
                        // A successful call with a null data field counts as a failure, so the
                        // view's success callback can rely on a non-null bean.
                        if (response.data!=null) {
                            mView.onGetPKRrportSuccess(response.data);
                        }
                        else {
                            mView.onGePKReportFailed();
                        }
                    }
                }));
    }
}
