/*
 * Dagger Factory for UserLogoffVerifyModel, whose constructor is package-private, so creation from
 * outside this package goes through this class. get() builds a new model per call from the
 * provider's HttpHelper, and newUserLogoffVerifyModel does the same from a HttpHelper passed in
 * directly.
 */
package com.sylanix.usercenter.mvp.logoff.model;

import com.sylanix.lib_common.data.network.HttpHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserLogoffVerifyModel_Factory implements Factory<UserLogoffVerifyModel> {
  private final Provider<HttpHelper> httpHelperProvider;

  public UserLogoffVerifyModel_Factory(Provider<HttpHelper> httpHelperProvider) {
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public UserLogoffVerifyModel get() {
    return new UserLogoffVerifyModel(httpHelperProvider.get());
  }

  public static Factory<UserLogoffVerifyModel> create(Provider<HttpHelper> httpHelperProvider) {
    return new UserLogoffVerifyModel_Factory(httpHelperProvider);
  }

  public static UserLogoffVerifyModel newUserLogoffVerifyModel(HttpHelper httpHelper) {
    return new UserLogoffVerifyModel(httpHelper);
  }
}
