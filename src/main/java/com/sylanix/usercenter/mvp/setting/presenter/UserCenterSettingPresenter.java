/*
 * Runs the model's cache clearing and reports the outcome to the attached view as a load success
 * or a load failure, both under request type 1. The subscription is handed to addSubscribe from
 * RxPresenter.
 */
package com.sylanix.usercenter.mvp.setting.presenter;

import com.sylanix.businesslib.base.RxPresenter;
import com.sylanix.usercenter.mvp.setting.contract.UserCenterSettingContract;
import com.sylanix.usercenter.mvp.setting.model.UserCenterSettingModel;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class UserCenterSettingPresenter extends RxPresenter<UserCenterSettingContract.View> implements UserCenterSettingContract.Presenter {
    private final UserCenterSettingModel mModel;

    @Inject
    public UserCenterSettingPresenter(UserCenterSettingModel model) {
        this.mModel = model;
    }

    @Override
    public void clearCache() {
        addSubscribe(mModel.clearCache().subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // Success and failure both pass type 1 and no payload, so the view tells them
                // apart only by which callback fires.
                mView.onDataLoadSucc(1, null);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.onDataLoadFailed(1, null);
            }
        }));
    }
}
