/*
 * Dagger factory that builds a UserCenterHistoryModel from a provider of HttpHelper.
 */
package com.sylanix.usercenter.mvp.history.model;

import com.sylanix.lib_common.data.network.HttpHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCenterHistoryModel_Factory implements Factory<UserCenterHistoryModel> {
  private final Provider<HttpHelper> httpHelperProvider;

  public UserCenterHistoryModel_Factory(Provider<HttpHelper> httpHelperProvider) {
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public UserCenterHistoryModel get() {
    // The provider is asked again on each get, so every new model gets whatever HttpHelper the
    // provider returns then, and this factory caches nothing.
    return new UserCenterHistoryModel(httpHelperProvider.get());
  }

  public static Factory<UserCenterHistoryModel> create(Provider<HttpHelper> httpHelperProvider) {
    return new UserCenterHistoryModel_Factory(httpHelperProvider);
  }
}
