/*
 * Supplies UserCenterModel instances for Dagger. get() pulls a HttpHelper from the provider and
 * constructs a fresh model each time, with no caching.
 */
package com.sylanix.usercenter.mvp.main.model;

import com.sylanix.lib_common.data.network.HttpHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCenterModel_Factory implements Factory<UserCenterModel> {
  private final Provider<HttpHelper> httpHelperProvider;

  public UserCenterModel_Factory(Provider<HttpHelper> httpHelperProvider) {
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public UserCenterModel get() {
    return new UserCenterModel(httpHelperProvider.get());
  }

  public static Factory<UserCenterModel> create(Provider<HttpHelper> httpHelperProvider) {
    return new UserCenterModel_Factory(httpHelperProvider);
  }

  /** Proxies {@link UserCenterModel#UserCenterModel(HttpHelper)}. */
  public static UserCenterModel newUserCenterModel(HttpHelper httpHelper) {
    // Builds a model straight from a given HttpHelper without going through a provider.
    return new UserCenterModel(httpHelper);
  }
}
