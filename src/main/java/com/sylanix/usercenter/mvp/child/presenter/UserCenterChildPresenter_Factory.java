/*
 * Supplies UserCenterChildPresenter instances for dependency injection by taking a
 * UserCenterChildModel from its provider for each new presenter.
 */
package com.sylanix.usercenter.mvp.child.presenter;

import com.sylanix.usercenter.mvp.child.model.UserCenterChildModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCenterChildPresenter_Factory implements Factory<UserCenterChildPresenter> {
    private final Provider<UserCenterChildModel> mUserCenterChildModelProvider;

    public UserCenterChildPresenter_Factory(Provider<UserCenterChildModel> mUserCenterChildModelProvider) {
        this.mUserCenterChildModelProvider = mUserCenterChildModelProvider;
    }

    @Override
    public UserCenterChildPresenter get() {
        // Each call builds a new presenter with no view attached. Whether the model is shared
        // between presenters depends on the provider.
        return new UserCenterChildPresenter(mUserCenterChildModelProvider.get());
    }

    public static Factory<UserCenterChildPresenter> create(Provider<UserCenterChildModel> mUserCenterChildModelProvider) {
        return new UserCenterChildPresenter_Factory(mUserCenterChildModelProvider);
    }
}
