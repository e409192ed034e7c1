/*
 * Loads the signed-in member's user info for the account screen and reports it to the view under
 * the request code GET_USER_INFO. doGetUserData reads the member id from DataManager, subscribes
 * to the model's Flowable, and registers the subscription through addSubscribe. On a successful
 * response with data, it stores the user in DataManager and posts a login event before notifying
 * the view.
 */
package com.sylanix.usercenter.mvp.account.presenter;

import com.sylanix.businesslib.base.RxPresenter;
import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.businesslib.event.EventBusUtil;
import com.sylanix.businesslib.event.impl.EventLogin;
import com.sylanix.lib_common.data.network.SimpleRequestSubscriber;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.usercenter.mvp.account.contract.UserCenterAccountContract;
import com.sylanix.usercenter.mvp.account.model.UserCenterAccountModel;

import javax.inject.Inject;

public class UserCenterAccountPresenter extends RxPresenter<UserCenterAccountContract.View>
        implements UserCenterAccountContract.Presenter {

    /**
     * Request code the view matches in its success and failure callbacks to tell this request
     * apart.
     */
    public static final int GET_USER_INFO = 10011;
    private UserCenterAccountModel userCenterAccountModel;

    @Inject
    public UserCenterAccountPresenter(UserCenterAccountModel userCenterAccountModel) {
        this.userCenterAccountModel = userCenterAccountModel;
    }

    @Override
    public void doGetUserData() {
        addSubscribe(userCenterAccountModel.getUserInfo(DataManager.getMemberid())
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<UserEntity>>(mView, true,
                        3) {
                    @Override
                    public void onResponse(ApiResponse<UserEntity> t) {
                        // Base handling runs first. If the call fails or data is null, nothing is
                        // saved or posted, and the view gets onDataLoadFailed.
                        super.onResponse(t);
                        // Saving and posting need both the success flag and data. The view check
                        // below looks only at data, so a response that carries data but is not a
                        // success still reaches onDataLoadSucc, without being saved or posted.
                        if (t.isSuccess() && t.data != null) {
                            DataManager.saveUserInfo(t.data);
                            EventBusUtil.post(new EventLogin(t.data, 1001));
                        }
                        if (t.data != null) {
                            mView.onDataLoadSucc(GET_USER_INFO, t.data);
                        } else {
                            mView.onDataLoadFailed(GET_USER_INFO, new ApiException(t.getResponseCode(), t.getErrorMsg()));
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                        // Transport or API errors still reach the view under the same request
                        // code, after the base subscriber has handled them.
                        mView.onDataLoadFailed(GET_USER_INFO, e);
                    }
                }));
    }
}
