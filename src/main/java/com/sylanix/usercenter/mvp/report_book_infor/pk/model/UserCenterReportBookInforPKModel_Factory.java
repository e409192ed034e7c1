/*
 * Dagger Factory for UserCenterReportBookInforPKModel. Each get() takes an HttpHelper from the
 * stored provider and builds a new model, so this class caches nothing.
 */
package com.sylanix.usercenter.mvp.report_book_infor.pk.model;

import com.sylanix.lib_common.data.network.HttpHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCenterReportBookInforPKModel_Factory implements Factory<UserCenterReportBookInforPKModel> {
  private final Provider<HttpHelper> httpHelperProvider;

  public UserCenterReportBookInforPKModel_Factory(Provider<HttpHelper> httpHelperProvider) {
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public UserCenterReportBookInforPKModel get() {
    return new UserCenterReportBookInforPKModel(httpHelperProvider.get());
  }

  /**
   * Static helper that wraps the given provider in a new factory.
   */
  public static Factory<UserCenterReportBookInforPKModel> create(Provider<HttpHelper> httpHelperProvider) {
    return new UserCenterReportBookInforPKModel_Factory(httpHelperProvider);
  }
}
