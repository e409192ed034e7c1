/*
 * Connects the user-center view to UserCenterModel. Each public method subscribes to one model
 * stream, registers the subscription through addSubscribe, and reports the outcome to the view
 * tagged with one of the request codes below. Callbacks write to mView directly, so a view must be
 * attached when results arrive. Fetching user data also stores the returned user and broadcasts a
 * login event.
 */
package com.sylanix.usercenter.mvp.main.presenter;

import com.sylanix.businesslib.base.RxPresenter;
import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.businesslib.event.EventBusUtil;
import com.sylanix.businesslib.event.impl.EventLogin;
import com.sylanix.lib_common.data.network.SimpleRequestSubscriber;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.usercenter.mvp.main.contract.UserCenterContract;
import com.sylanix.usercenter.mvp.main.data.KFInfo;
import com.sylanix.usercenter.mvp.main.model.UserCenterModel;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

/**
 * <p>desc   : 个人中心 Presenter </p>
 */

public class UserCenterPresenter extends RxPresenter<UserCenterContract.View> implements
        UserCenterContract.Presenter {

    /**
     * Request codes sent with every result so the view can tell which call finished; they must
     * stay distinct from each other.
     */
    public static final int REQ_GET = 111;
    public static final int REQ_CLEAR = 112;
    public static final int GET_USER_INFO = 113;

    private UserCenterModel mModel;

    @Inject
    UserCenterPresenter(UserCenterModel model) {
        this.mModel = model;
    }

    @Override
    public void clearCache() {
        addSubscribe(mModel.clearCache().subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean deleted) throws Exception {
                // The model only ever emits true, so this reports REQ_CLEAR with true once the
                // cache pass ends.
                mView.onDataLoadSucc(REQ_CLEAR, deleted);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Wraps any raw error from the cache pass in ApiException so the view sees the
                // same failure type as for network calls.
                mView.onDataLoadFailed(REQ_CLEAR, new ApiException(throwable));
            }
        }));
    }

    @Override
    public void getKFInfo() {
        addSubscribe(mModel.getKFInfo().subscribeWith(new SimpleRequestSubscriber<ApiResponse<KFInfo>>(mView) {
            @Override
            public void onResponse(ApiResponse<KFInfo> result) {
                super.onResponse(result);
                // Passes result.data even when it is null; failures are handled only by the
                // superclass subscriber and never reach the view with REQ_GET.
                mView.onDataLoadSucc(REQ_GET, result.data);
            }

            @Override
            public void onFailed(ApiException ex) {
                super.onFailed(ex);
            }
        }));
    }

    @Override
    public void doGetUserData() {
        // Reads the member id from DataManager at call time, so it uses whatever user is stored
        // when the request starts.
        addSubscribe(mModel.getUserInfo(DataManager.getMemberid())
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<UserEntity>>(mView, true, 3) {
                    @Override
                    public void onResponse(ApiResponse<UserEntity> res) {
                        super.onResponse(res);
                        // Saves and broadcasts only for a successful response with a body; the
                        // view still gets GET_USER_INFO either way, possibly with null data.
                        if (res.isSuccess() && null != res.data) {//userinfo
                            DataManager.saveUserInfo(res.data);
                            EventBusUtil.post(new EventLogin(res.data, 1001));
                        }
                        mView.onDataLoadSucc(GET_USER_INFO, res.data);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                        mView.onDataLoadFailed(GET_USER_INFO, e);
                    }
                }));
    }
}
