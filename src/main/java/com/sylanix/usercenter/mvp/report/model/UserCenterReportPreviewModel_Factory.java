/*
 * Builds UserCenterReportPreviewModel objects for injection. Each get() pulls a HttpHelper from
 * the stored provider, so every call yields a fresh model, and the static create() only wraps the
 * provider.
 */
package com.sylanix.usercenter.mvp.report.model;

import com.sylanix.lib_common.data.network.HttpHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCenterReportPreviewModel_Factory
    implements Factory<UserCenterReportPreviewModel> {
  private final Provider<HttpHelper> helperProvider;

  public UserCenterReportPreviewModel_Factory(Provider<HttpHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public UserCenterReportPreviewModel get() {
    return new UserCenterReportPreviewModel(helperProvider.get());
  }

  public static Factory<UserCenterReportPreviewModel> create(Provider<HttpHelper> helperProvider) {
    return new UserCenterReportPreviewModel_Factory(helperProvider);
  }
}
