/*
 * Dagger Factory for UserLogoffReasonModel: get() pulls a HttpHelper from the provider and builds
 * a new model on every call, so any reuse must come from the provider or component. create wraps a
 * provider in a new factory.
 */
package com.sylanix.usercenter.mvp.logoff.model;

import com.sylanix.lib_common.data.network.HttpHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserLogoffReasonModel_Factory implements Factory<UserLogoffReasonModel> {
  private final Provider<HttpHelper> httpHelperProvider;

  public UserLogoffReasonModel_Factory(Provider<HttpHelper> httpHelperProvider) {
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public UserLogoffReasonModel get() {
    return new UserLogoffReasonModel(httpHelperProvider.get());
  }

  public static Factory<UserLogoffReasonModel> create(Provider<HttpHelper> httpHelperProvider) {
    return new UserLogoffReasonModel_Factory(httpHelperProvider);
  }
}
