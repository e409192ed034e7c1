/*
 * Fetches a book read report from the user center API: it builds a UserCenterApiService through
 * the injected HttpHelper, calls getReadReport with the report serial number and passes the
 * resulting Flowable through RxUtil's shared scheduler transformer. The presenter then subscribes
 * to that Flowable.
 */
package com.sylanix.usercenter.mvp.report_book_infor.read.model;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.data.network.HttpHelper;
import com.sylanix.lib_common.data.network.RxUtil;
import com.sylanix.usercenter.mvp.report_book_infor.read.contract.UserCenterReportBookInforReadContract;
import com.sylanix.usercenter.service.UserCenterApiService;
import com.sylanix.usercenter.service.UserCenterReportBookInforReadResponseBean;

import io.reactivex.Flowable;

import javax.inject.Inject;

public class UserCenterReportBookInforReadModel implements UserCenterReportBookInforReadContract.Model {
    /**
     * Set once by the constructor and used on every request to build the API service.
     */
    HttpHelper httpHelper;

    @Inject
    public UserCenterReportBookInforReadModel(HttpHelper httpHelper) {
        this.httpHelper = httpHelper;
    }

    @Override
    public Flowable<ApiResponse<UserCenterReportBookInforReadResponseBean>> getReadReport(String rsn, String memberid) {
        // Only the report serial number is sent; the member id is not part of the request
        return httpHelper.create(UserCenterApiService.class)
                .getReadReport(rsn)
                .compose(RxUtil.rxSchedulerHelper());
    }
}
