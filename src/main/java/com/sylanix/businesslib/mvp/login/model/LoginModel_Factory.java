/*
 * Dagger factory that builds a new LoginModel on every get, using whatever HttpHelper the provider
 * supplies at that moment. The static create method wraps a provider in such a factory.
 */
package com.sylanix.businesslib.mvp.login.model;

import com.sylanix.lib_common.data.network.HttpHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginModel_Factory implements Factory<LoginModel> {
  private final Provider<HttpHelper> httpHelperProvider;

  public LoginModel_Factory(Provider<HttpHelper> httpHelperProvider) {
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public LoginModel get() {
    return new LoginModel(httpHelperProvider.get());
  }

  public static Factory<LoginModel> create(Provider<HttpHelper> httpHelperProvider) {
    return new LoginModel_Factory(httpHelperProvider);
  }
}
