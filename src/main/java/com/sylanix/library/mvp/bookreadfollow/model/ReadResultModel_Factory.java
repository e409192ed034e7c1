/*
 * Constructs a ReadResultModel on each get(), fetching the HttpHelper from its provider at that
 * moment. The static create method only wraps a provider, so no helper is requested until get()
 * runs.
 */
package com.sylanix.library.mvp.bookreadfollow.model;

import com.sylanix.lib_common.data.network.HttpHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReadResultModel_Factory implements Factory<ReadResultModel> {
  private final Provider<HttpHelper> httpHelperProvider;

  public ReadResultModel_Factory(Provider<HttpHelper> httpHelperProvider) {
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public ReadResultModel get() {
    return new ReadResultModel(httpHelperProvider.get());
  }

  public static Factory<ReadResultModel> create(Provider<HttpHelper> httpHelperProvider) {
    return new ReadResultModel_Factory(httpHelperProvider);
  }
}
