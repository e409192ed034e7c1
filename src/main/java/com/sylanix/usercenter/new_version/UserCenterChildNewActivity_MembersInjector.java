/*
 * Supplies the presenter to UserCenterChildNewActivity: create wraps a Provider, and each
 * injectMembers call asks that provider for a presenter and passes it to
 * MvpActivity_MembersInjector.injectMPresenter, which sets the activity's inherited presenter
 * field.
 */
package com.sylanix.usercenter.new_version;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.usercenter.mvp.child.presenter.UserCenterChildPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCenterChildNewActivity_MembersInjector implements MembersInjector<UserCenterChildNewActivity> {
    private final Provider<UserCenterChildPresenter> mPresenterProvider;

    /**
     * The provider is stored without being read; it is only called when injectMembers runs.
     */
    public UserCenterChildNewActivity_MembersInjector(Provider<UserCenterChildPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<UserCenterChildNewActivity> create(Provider<UserCenterChildPresenter> mPresenterProvider) {
        return new UserCenterChildNewActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(UserCenterChildNewActivity instance) {
        MvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
