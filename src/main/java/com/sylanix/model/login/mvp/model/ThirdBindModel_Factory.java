/*
 * Supplies ThirdBindModel instances for Dagger: each get() call reads an HttpHelper from the
 * provider and constructs a new model, and create() wraps a provider in a new factory.
 */
package com.sylanix.model.login.mvp.model;

import com.sylanix.lib_common.data.network.HttpHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThirdBindModel_Factory implements Factory<ThirdBindModel> {
  private final Provider<HttpHelper> helperProvider;

  public ThirdBindModel_Factory(Provider<HttpHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public ThirdBindModel get() {
    return new ThirdBindModel(helperProvider.get());
  }

  public static Factory<ThirdBindModel> create(Provider<HttpHelper> helperProvider) {
    return new ThirdBindModel_Factory(helperProvider);
  }
}
