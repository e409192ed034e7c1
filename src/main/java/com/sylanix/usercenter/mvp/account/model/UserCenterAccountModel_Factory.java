/*
 * Dagger factory that builds the account model. It keeps the HttpHelper provider and asks it for a
 * value on each get(), so every new model receives whatever that provider returns at that moment.
 */
package com.sylanix.usercenter.mvp.account.model;

import com.sylanix.lib_common.data.network.HttpHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCenterAccountModel_Factory
    implements Factory<UserCenterAccountModel> {
  private final Provider<HttpHelper> httpHelperProvider;

  public UserCenterAccountModel_Factory(Provider<HttpHelper> httpHelperProvider) {
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public UserCenterAccountModel get() {
    return new UserCenterAccountModel(httpHelperProvider.get());
  }

  public static Factory<UserCenterAccountModel> create(
      Provider<HttpHelper> httpHelperProvider) {
    return new UserCenterAccountModel_Factory(httpHelperProvider);
  }
}
