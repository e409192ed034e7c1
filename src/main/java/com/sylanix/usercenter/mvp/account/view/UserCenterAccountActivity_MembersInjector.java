/*
 * Dagger members injector for the account activity. It keeps a presenter provider and, on each
 * injectMembers call, takes one presenter from it and hands it to
 * MvpActivity_MembersInjector.injectMPresenter to fill the activity's presenter. The static
 * create() wraps a given provider in a new injector.
 */
package com.sylanix.usercenter.mvp.account.view;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.usercenter.mvp.account.presenter.UserCenterAccountPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCenterAccountActivity_MembersInjector
    implements MembersInjector<UserCenterAccountActivity> {
  private final Provider<UserCenterAccountPresenter> mPresenterProvider;

  public UserCenterAccountActivity_MembersInjector(
      Provider<UserCenterAccountPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserCenterAccountActivity> create(
      Provider<UserCenterAccountPresenter> mPresenterProvider) {
    return new UserCenterAccountActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserCenterAccountActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
