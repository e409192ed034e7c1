/*
 * Dagger factory that creates a new PreviewModel on every get call, using whatever HttpHelper the
 * provider returns at that moment.
 */
package com.sylanix.library.mvp.bookpreview.model;

import com.sylanix.lib_common.data.network.HttpHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreviewModel_Factory implements Factory<PreviewModel>
{
  private final Provider<HttpHelper> httpHelperProvider;

  public PreviewModel_Factory(Provider<HttpHelper> httpHelperProvider) {
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public PreviewModel get() {
    // The provider is read on each get, not cached, so scoping depends on how the provider is
    // bound.
    return new PreviewModel(httpHelperProvider.get());
  }

  public static Factory<PreviewModel> create(Provider<HttpHelper> httpHelperProvider) {
    return new PreviewModel_Factory(httpHelperProvider);
  }
}
