/*
 * Sends the profile-save request. The request bean is converted to a map, posted through a
 * UserCenterApiService obtained from the injected HttpHelper, and the resulting Flowable gets
 * RxUtil's scheduler transformer before it is returned.
 */
package com.sylanix.usercenter.mvp.child.model;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.lib_common.data.network.HttpHelper;
import com.sylanix.lib_common.data.network.RxUtil;
import com.sylanix.usercenter.mvp.child.contract.UserCenterChildContract;
import com.sylanix.usercenter.service.UserCenterApiService;
import com.sylanix.usercenter.service.UserCenterChildRequestBean;

import io.reactivex.Flowable;

import javax.inject.Inject;

/**
 * Describe:用户中心数据类
 */
public class UserCenterChildModel implements UserCenterChildContract.Model {
    HttpHelper httpHelper;

    @Inject
    public UserCenterChildModel(HttpHelper httpHelper) {
        this.httpHelper = httpHelper;
    }

    /**
     * Exposed so the presenter can hand this same helper to the upload manager.
     */
    public HttpHelper getHttpHelper() {
        return httpHelper;
    }

    @Override
    public Flowable<ApiResponse<UserEntity>> saveUserInfor(UserCenterChildRequestBean bean) {
        // The service is obtained from HttpHelper on every call and is not cached in this model.
        return httpHelper.create(UserCenterApiService.class)
                .saveUserInfor(bean.object2Map())
                .compose(RxUtil.rxSchedulerHelper());
    }
}
