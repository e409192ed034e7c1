/*
 * Builds UserCenterReportBookInforPKPresenter instances for Dagger from a model Provider. create
 * wraps the provider in a factory. Each get call asks the provider for a model and constructs a
 * fresh presenter around it.
 */
package com.sylanix.usercenter.mvp.report_book_infor.pk.presenter;

import com.sylanix.usercenter.mvp.report_book_infor.pk.model.UserCenterReportBookInforPKModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCenterReportBookInforPKPresenter_Factory implements Factory<UserCenterReportBookInforPKPresenter> {
  private final Provider<UserCenterReportBookInforPKModel> modelProvider;

  public UserCenterReportBookInforPKPresenter_Factory(
      Provider<UserCenterReportBookInforPKModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public UserCenterReportBookInforPKPresenter get() {
    // No caching here: two get calls give two presenters, sharing a model only if the provider
    // returns the same one.
    return new UserCenterReportBookInforPKPresenter(modelProvider.get());
  }

  public static Factory<UserCenterReportBookInforPKPresenter> create(
      Provider<UserCenterReportBookInforPKModel> modelProvider) {
    return new UserCenterReportBookInforPKPresenter_Factory(modelProvider);
  }
}
