/*
 * Injects the history activity's presenter: create wraps a presenter provider, and each
 * injectMembers call takes one presenter from it and hands it to
 * MvpActivity_MembersInjector.injectMPresenter for that instance.
 */
package com.sylanix.usercenter.mvp.history.view;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.usercenter.mvp.history.presenter.UserCenterHistoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCenterHistoryActivity_MembersInjector implements MembersInjector<UserCenterHistoryActivity> {
  private final Provider<UserCenterHistoryPresenter> mPresenterProvider;

  public UserCenterHistoryActivity_MembersInjector(
      Provider<UserCenterHistoryPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserCenterHistoryActivity> create(
      Provider<UserCenterHistoryPresenter> mPresenterProvider) {
    return new UserCenterHistoryActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserCenterHistoryActivity instance) {
    // Calls get() once per injection, so each activity instance receives the presenter the
    // provider returns at that moment.
    MvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
