/*
 * Supplies UserCenterReportModel objects for injection. Each get() reads the HttpHelper provider
 * and constructs a new model, and the static create() only wraps a provider in a new factory.
 */
package com.sylanix.usercenter.mvp.report.model;

import com.sylanix.lib_common.data.network.HttpHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCenterReportModel_Factory implements Factory<UserCenterReportModel> {
  private final Provider<HttpHelper> httpHelperProvider;

  public UserCenterReportModel_Factory(Provider<HttpHelper> httpHelperProvider) {
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public UserCenterReportModel get() {
    return new UserCenterReportModel(httpHelperProvider.get());
  }

  public static Factory<UserCenterReportModel> create(Provider<HttpHelper> httpHelperProvider) {
    return new UserCenterReportModel_Factory(httpHelperProvider);
  }
}
