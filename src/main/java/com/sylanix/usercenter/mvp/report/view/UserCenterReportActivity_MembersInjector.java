/*
 * A Dagger members injector for the report activity. create wraps a presenter provider, and each
 * injectMembers call takes a presenter from that provider and hands it to the MvpActivity
 * injector, which sets it as the activity's presenter.
 */
package com.sylanix.usercenter.mvp.report.view;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.usercenter.mvp.report.presenter.UserCenterReportPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCenterReportActivity_MembersInjector implements MembersInjector<UserCenterReportActivity> {
  private final Provider<UserCenterReportPresenter> mPresenterProvider;

  public UserCenterReportActivity_MembersInjector(Provider<UserCenterReportPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserCenterReportActivity> create(Provider<UserCenterReportPresenter> mPresenterProvider) {
    return new UserCenterReportActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserCenterReportActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
