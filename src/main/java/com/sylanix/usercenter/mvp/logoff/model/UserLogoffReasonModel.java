/*
 * Fetches the logoff reason list from UserCenterApiService, which it builds through the injected
 * HttpHelper. It returns the call as a Flowable with RxUtil.rxSchedulerHelper applied. No state is
 * kept beyond the HttpHelper, so each call builds a new service and a new Flowable.
 */
package com.sylanix.usercenter.mvp.logoff.model;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.data.network.HttpHelper;
import com.sylanix.lib_common.data.network.RxUtil;
import com.sylanix.usercenter.mvp.logoff.ReasonData;
import com.sylanix.usercenter.mvp.logoff.contract.UserLogoffReasonContract;
import com.sylanix.usercenter.service.UserCenterApiService;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class UserLogoffReasonModel implements UserLogoffReasonContract.Model {

    private final HttpHelper mHttpHelper;

    @Inject
    public UserLogoffReasonModel(HttpHelper httpHelper) {
        this.mHttpHelper = httpHelper;
    }

    @Override
    public Flowable<ApiResponse<Map<String, List<ReasonData>>>> getLogoffReasons() {
        return mHttpHelper.create(UserCenterApiService.class)
                .getLogoffReasonList()
                .compose(RxUtil.rxSchedulerHelper());
    }


}
