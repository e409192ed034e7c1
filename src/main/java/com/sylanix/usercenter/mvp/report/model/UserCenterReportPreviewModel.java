/*
 * Fetches report preview info for the preview presenter. The injected HttpHelper creates the API
 * service, which issues the preview request, and the shared RxUtil scheduler transformer is
 * applied to the returned Flowable.
 */
package com.sylanix.usercenter.mvp.report.model;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.data.network.HttpHelper;
import com.sylanix.lib_common.data.network.RxUtil;
import com.sylanix.usercenter.mvp.report.contract.UserCenterReportPreviewContract;
import com.sylanix.usercenter.mvp.report.data.ReportPreviewInfo;
import com.sylanix.usercenter.service.UserCenterApiService;

import io.reactivex.Flowable;

import javax.inject.Inject;

public class UserCenterReportPreviewModel implements UserCenterReportPreviewContract.Model {

    private final HttpHelper mHelper;

    @Inject
    public UserCenterReportPreviewModel(HttpHelper helper) {
        mHelper = helper;
    }

    /**
     * Takes no arguments, so every call sends the same request.
     */
    @Override
    public Flowable<ApiResponse<ReportPreviewInfo>> getReportPreviewInfo() {
        return mHelper.create(UserCenterApiService.class)
                .getReportPreviewInfo().compose(RxUtil.rxSchedulerHelper());
    }
}
