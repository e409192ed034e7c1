/*
 * Defines the three roles of the profile-save screen. The view receives save results, the
 * presenter uploads an image and saves user data, and the model turns a request bean into a server
 * call returning a Flowable. The model also exposes its HttpHelper so the presenter can pass the
 * same helper to the upload manager.
 */
package com.sylanix.usercenter.mvp.child.contract;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.lib_common.base.BasePresenter;
import com.sylanix.lib_common.base.BaseView;
import com.sylanix.lib_common.base.IBaseModle;
import com.sylanix.lib_common.data.network.HttpHelper;
import com.sylanix.usercenter.service.UserCenterChildRequestBean;

import io.reactivex.Flowable;

/**
 * Describe: 网络数据接口
 */
public interface UserCenterChildContract {
    interface Presenter extends BasePresenter<View> {
        void postImageToQiniu(String path);

        void saveUserInfor(UserCenterChildRequestBean bean);

    }

    interface View extends BaseView {

        void onSaveSuccessed(UserEntity userEntity);

        void onSaveFailed(int code, String msg);

        void onNetworkFailed();

        /**
         * Called with the value the upload returned for the uploaded file; the result is what
         * saveUserInfor sends.
         */
        UserCenterChildRequestBean generateUserBean(String data);
    }

    interface Model extends IBaseModle {
        Flowable<ApiResponse<UserEntity>> saveUserInfor(UserCenterChildRequestBean bean);

        HttpHelper getHttpHelper();
    }

}
