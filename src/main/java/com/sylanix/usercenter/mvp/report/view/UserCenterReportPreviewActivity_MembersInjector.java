/*
 * Dagger members injector for the report preview activity. It holds a presenter provider, and each
 * injectMembers call takes a presenter from that provider and passes it to the base activity's
 * injector, which sets mPresenter. The activity's initInject triggers this through the activity
 * component.
 */
package com.sylanix.usercenter.mvp.report.view;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.usercenter.mvp.report.presenter.UserCenterReportPreviewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCenterReportPreviewActivity_MembersInjector implements MembersInjector<UserCenterReportPreviewActivity> {
  private final Provider<UserCenterReportPreviewPresenter> mPresenterProvider;

  public UserCenterReportPreviewActivity_MembersInjector(
      Provider<UserCenterReportPreviewPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserCenterReportPreviewActivity> create(
      Provider<UserCenterReportPreviewPresenter> mPresenterProvider) {
    return new UserCenterReportPreviewActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserCenterReportPreviewActivity instance) {
    // get is called on every injection, so whether activities share a presenter depends on the
    // provider's scope.
    MvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
