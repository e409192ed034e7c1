/*
 * Produces UserCenterReportPreviewPresenter objects for injection. Each get() asks the stored
 * provider for a model and builds a new presenter around it, and the static create() makes the
 * factory from a provider without resolving anything.
 */
package com.sylanix.usercenter.mvp.report.presenter;

import com.sylanix.usercenter.mvp.report.model.UserCenterReportPreviewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCenterReportPreviewPresenter_Factory
    implements Factory<UserCenterReportPreviewPresenter> {
  private final Provider<UserCenterReportPreviewModel> modelProvider;

  public UserCenterReportPreviewPresenter_Factory(
      Provider<UserCenterReportPreviewModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public UserCenterReportPreviewPresenter get() {
    return new UserCenterReportPreviewPresenter(modelProvider.get());
  }

  public static Factory<UserCenterReportPreviewPresenter> create(
      Provider<UserCenterReportPreviewModel> modelProvider) {
    return new UserCenterReportPreviewPresenter_Factory(modelProvider);
  }
}
