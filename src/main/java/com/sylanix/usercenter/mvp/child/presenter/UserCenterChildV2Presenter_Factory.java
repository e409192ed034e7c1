/*
 * Supplies UserCenterChildV2Presenter instances for dependency injection by taking a
 * UserCenterChildV2Model from its provider for each new presenter.
 */
package com.sylanix.usercenter.mvp.child.presenter;

import com.sylanix.usercenter.mvp.child.model.UserCenterChildV2Model;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCenterChildV2Presenter_Factory implements Factory<UserCenterChildV2Presenter> {
    private final Provider<UserCenterChildV2Model> mUserCenterChildModelProvider;

    public UserCenterChildV2Presenter_Factory(Provider<UserCenterChildV2Model> mUserCenterChildModelProvider) {
        this.mUserCenterChildModelProvider = mUserCenterChildModelProvider;
    }

    @Override
    public UserCenterChildV2Presenter get() {
        // Each call builds a new presenter with no view attached. Whether the model is shared
        // between presenters depends on the provider.
        return new UserCenterChildV2Presenter(mUserCenterChildModelProvider.get());
    }

    public static Factory<UserCenterChildV2Presenter> create(Provider<UserCenterChildV2Model> mUserCenterChildModelProvider) {
        return new UserCenterChildV2Presenter_Factory(mUserCenterChildModelProvider);
    }
}
