/*
 * Wraps the user-center report endpoints as Flowables for the report presenter. Each call builds
 * the API service from the injected HttpHelper, issues the request, and applies the shared RxUtil
 * scheduler transformer before returning the stream.
 */
package com.sylanix.usercenter.mvp.report.model;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.data.network.HttpHelper;
import com.sylanix.lib_common.data.network.RxUtil;
import com.sylanix.usercenter.mvp.report.contract.UserCenterReportContract;
import com.sylanix.usercenter.service.UserCenterApiService;
import com.sylanix.usercenter.service.UserCenterReportBookListResponseBean;
import com.sylanix.usercenter.service.UserCenterReportResponseBean;

import io.reactivex.Flowable;

import java.util.Map;

import javax.inject.Inject;

public class UserCenterReportModel implements UserCenterReportContract.Model {


    HttpHelper httpHelper;

    @Inject
    public UserCenterReportModel(HttpHelper httpHelper) {
        this.httpHelper = httpHelper;
    }

    /**
     * The date string is passed to the service unchanged, and the caller subscribes to the result,
     * as UserCenterReportPresenter.getDateList does.
     */
    @Override
    public Flowable<ApiResponse<UserCenterReportResponseBean>> getDateList(String date) {
        return httpHelper.create(UserCenterApiService.class)
                .getDateList(date)
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * The map's entries are the request parameters and are forwarded as given, with no checks
     * here.
     */
    @Override
    public Flowable<ApiResponse<UserCenterReportBookListResponseBean>> getBookList(Map<String, Object> map) {
        return httpHelper.create(UserCenterApiService.class)
                .getBookList(map)
                .compose(RxUtil.rxSchedulerHelper());
    }

}
