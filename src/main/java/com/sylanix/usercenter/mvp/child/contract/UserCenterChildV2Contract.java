/*
 * Extends the profile-save contract with location handling. The presenter can fetch an area from
 * the server and send a chosen area back. The view gains callbacks for a failed location lookup,
 * the fetched location, and area update success or failure. Save failures here carry only a code,
 * with no message.
 */
package com.sylanix.usercenter.mvp.child.contract;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.lib_common.base.BasePresenter;
import com.sylanix.lib_common.base.BaseView;
import com.sylanix.lib_common.base.IBaseModle;
import com.sylanix.lib_common.data.network.HttpHelper;
import com.sylanix.usercenter.new_version.sharev2.ChangeLocationEntry;
import com.sylanix.usercenter.service.UserCenterChildRequestBean;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * Describe:  网络数据接口 v2 自动定位
 */
public interface UserCenterChildV2Contract {
    interface Presenter extends BasePresenter<View> {
        void postImageToQiniu(String path);

        void saveUserInfor(UserCenterChildRequestBean bean);

        void getIPArea();

        void modifyArea(ChangeLocationEntry city);

    }

    interface View extends BaseView {

        void onSaveSuccessed(UserEntity userEntity);

        void onSaveFailed(int code);

        void onNetworkFailed();

        void requestLocationFail();

        /**
         * Overload of the save callback that receives the fetched location rather than a saved
         * user.
         */
        void onSaveSuccessed(ChangeLocationEntry location);

        void onUpdateLocationFail(int code);

        void onUpdateLocationSuccessed(ChangeLocationEntry city);

        UserCenterChildRequestBean generateUserBean(String data);
    }

    interface Model extends IBaseModle {
        Flowable<ApiResponse<UserEntity>> saveUserInfor(UserCenterChildRequestBean bean);

        Flowable<ApiResponse<ChangeLocationEntry>> getIPArea();

        /**
         * The response payload is a loose map; the presenter only checks whether it is null.
         */
        Flowable<ApiResponse<Map<Object, Object>>> modifyArea(ChangeLocationEntry city);

        HttpHelper getHttpHelper();
    }

}
