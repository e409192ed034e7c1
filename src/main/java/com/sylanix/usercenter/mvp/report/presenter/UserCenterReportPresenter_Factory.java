/*
 * Creates UserCenterReportPresenter objects for injection. get() reads a model from the stored
 * provider and passes it to the constructor, so each get() yields a separate presenter, while the
 * static create() just wraps the provider.
 */
package com.sylanix.usercenter.mvp.report.presenter;

import com.sylanix.usercenter.mvp.report.model.UserCenterReportModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCenterReportPresenter_Factory implements Factory<UserCenterReportPresenter> {
  private final Provider<UserCenterReportModel> modelProvider;

  public UserCenterReportPresenter_Factory(Provider<UserCenterReportModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public UserCenterReportPresenter get() {
    return new UserCenterReportPresenter(modelProvider.get());
  }

  public static Factory<UserCenterReportPresenter> create(
      Provider<UserCenterReportModel> modelProvider) {
    return new UserCenterReportPresenter_Factory(modelProvider);
  }
}
