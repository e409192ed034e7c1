/*
 * Model for the location-aware profile screen. It saves user data, asks the server for an area,
 * and updates the user's area. Each method obtains UserCenterApiService from the injected
 * HttpHelper and applies RxUtil's scheduler transformer to the Flowable before returning it, so
 * callers only subscribe.
 */
package com.sylanix.usercenter.mvp.child.model;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.lib_common.data.network.HttpHelper;
import com.sylanix.lib_common.data.network.RxUtil;
import com.sylanix.usercenter.mvp.child.contract.UserCenterChildV2Contract;
import com.sylanix.usercenter.new_version.sharev2.ChangeLocationEntry;
import com.sylanix.usercenter.service.UserCenterApiService;
import com.sylanix.usercenter.service.UserCenterChildRequestBean;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Describe:用户中心数据类 V2
 */
public class UserCenterChildV2Model implements UserCenterChildV2Contract.Model {
    HttpHelper httpHelper;

    @Inject
    public UserCenterChildV2Model(HttpHelper httpHelper) {
        this.httpHelper = httpHelper;
    }

    public HttpHelper getHttpHelper() {
        return httpHelper;
    }

    @Override
    public Flowable<ApiResponse<UserEntity>> saveUserInfor(UserCenterChildRequestBean bean) {
        return httpHelper.create(UserCenterApiService.class)
                .saveUserInfor(bean.object2Map())
                .compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Flowable<ApiResponse<ChangeLocationEntry>> getIPArea() {
        // Sends no arguments; the area comes entirely from the server response.
        return httpHelper.create(UserCenterApiService.class)
                .getIpArea()
                .compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Flowable<ApiResponse<Map<Object, Object>>> modifyArea(ChangeLocationEntry city) {
        // Built fresh on each call, so no parameters carry over between area updates.
        Map<String, String> params = new HashMap<>();

        // Appending an empty string turns the area id into text, since this map holds only
        // strings.
        params.put("area_id", city.getArea_id() + "");
        // The uid is read from DataManager at call time, not taken from the entry.
        params.put("uid", DataManager.getMemberid());

        return httpHelper.create(UserCenterApiService.class)
                .modifyArea(params)
                .compose(RxUtil.rxSchedulerHelper());
    }
}
