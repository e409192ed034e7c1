/*
 * Fetches a member's user info over the network. Each call asks the injected HttpHelper for the
 * common API service, requests the member's info, and applies the shared RxUtil scheduler
 * transformer before returning the Flowable.
 */
package com.sylanix.usercenter.mvp.account.model;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.data.CommonApiService;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.lib_common.data.network.HttpHelper;
import com.sylanix.lib_common.data.network.RxUtil;
import com.sylanix.usercenter.mvp.account.contract.UserCenterAccountContract;

import io.reactivex.Flowable;

import javax.inject.Inject;

public class UserCenterAccountModel implements UserCenterAccountContract.Model {

    /**
     * Set once by the injected constructor and used for every request.
     */
    HttpHelper httpHelper;

    @Inject
    public UserCenterAccountModel(HttpHelper httpHelper) {
        this.httpHelper = httpHelper;
    }

    @Override
    public Flowable<ApiResponse<UserEntity>> getUserInfo(String memberId) {
        return httpHelper.create(CommonApiService.class).requestUserInfo(memberId)
                .compose(RxUtil.<ApiResponse<UserEntity>>rxSchedulerHelper());
    }
}
