/*
 * Dagger members injector for the logoff verification activity. It keeps a presenter provider, and
 * on each injectMembers call it takes a presenter from it and stores it through
 * MvpActivity_MembersInjector.injectMPresenter. This is how mPresenter gets set when the activity
 * calls inject in initInject.
 */
package com.sylanix.usercenter.mvp.logoff;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.usercenter.mvp.logoff.presenter.UserLogoffVerifyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class UserCenterLogoffVerificationActivity_MembersInjector implements MembersInjector<UserCenterLogoffVerificationActivity> {
  private final Provider<UserLogoffVerifyPresenter> mPresenterProvider;

  public UserCenterLogoffVerificationActivity_MembersInjector(
      Provider<UserLogoffVerifyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserCenterLogoffVerificationActivity> create(
      Provider<UserLogoffVerifyPresenter> mPresenterProvider) {
    return new UserCenterLogoffVerificationActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserCenterLogoffVerificationActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
