/*
 * Injects the logoff-reason activity's presenter: create wraps a presenter provider, and each
 * injectMembers call takes one presenter from it and passes it with the instance to
 * MvpActivity_MembersInjector.injectMPresenter.
 */
package com.sylanix.usercenter.mvp.logoff;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.usercenter.mvp.logoff.presenter.UserLogoffReasonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCenterLogoffReasonActivity_MembersInjector
    implements MembersInjector<UserCenterLogoffReasonActivity> {
  private final Provider<UserLogoffReasonPresenter> mPresenterProvider;

  public UserCenterLogoffReasonActivity_MembersInjector(
      Provider<UserLogoffReasonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserCenterLogoffReasonActivity> create(
      Provider<UserLogoffReasonPresenter> mPresenterProvider) {
    return new UserCenterLogoffReasonActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserCenterLogoffReasonActivity instance) {
    // get() runs on every injection, so each activity instance gets whatever presenter the
    // provider returns then.
    MvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
