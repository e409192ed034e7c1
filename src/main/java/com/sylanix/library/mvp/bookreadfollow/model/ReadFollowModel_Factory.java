/*
 * Builds a ReadFollowModel for Dagger. Each get() asks the provider for an HttpHelper and
 * constructs a fresh model around it, so whether models share a helper depends only on how that
 * provider is scoped.
 */
package com.sylanix.library.mvp.bookreadfollow.model;

import com.sylanix.lib_common.data.network.HttpHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReadFollowModel_Factory implements Factory<ReadFollowModel> {
  private final Provider<HttpHelper> httpHelperProvider;

  public ReadFollowModel_Factory(Provider<HttpHelper> httpHelperProvider) {
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public ReadFollowModel get() {
    return new ReadFollowModel(httpHelperProvider.get());
  }

  public static Factory<ReadFollowModel> create(Provider<HttpHelper> httpHelperProvider) {
    return new ReadFollowModel_Factory(httpHelperProvider);
  }
}
