/*
 * Fills the presenter field of UserCenterReportBookInforPKActivity for Dagger. The injector keeps
 * a presenter Provider. On injectMembers it fetches a presenter from that provider and stores it
 * through MvpActivity_MembersInjector.injectMPresenter, which sets the activity's mPresenter. It
 * must run before the activity uses mPresenter.
 */
package com.sylanix.usercenter.mvp.report_book_infor.pk.view;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.usercenter.mvp.report_book_infor.pk.presenter.UserCenterReportBookInforPKPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCenterReportBookInforPKActivity_MembersInjector implements MembersInjector<UserCenterReportBookInforPKActivity> {
  private final Provider<UserCenterReportBookInforPKPresenter> mPresenterProvider;

  public UserCenterReportBookInforPKActivity_MembersInjector(
      Provider<UserCenterReportBookInforPKPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserCenterReportBookInforPKActivity> create(
      Provider<UserCenterReportBookInforPKPresenter> mPresenterProvider) {
    return new UserCenterReportBookInforPKActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserCenterReportBookInforPKActivity instance) {
    // Each injection asks the provider again, so injecting twice replaces the presenter with
    // whatever the provider returns then.
    MvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
