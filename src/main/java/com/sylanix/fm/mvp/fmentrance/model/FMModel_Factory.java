/*
 * Dagger factory that builds a new FMModel on every get(), taking the HttpHelper that the provider
 * returns at that moment; create() only wraps the provider.
 */
package com.sylanix.fm.mvp.fmentrance.model;

import com.sylanix.lib_common.data.network.HttpHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FMModel_Factory implements Factory<FMModel> {
  private final Provider<HttpHelper> httpHelperProvider;

  public FMModel_Factory(Provider<HttpHelper> httpHelperProvider) {  
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public FMModel get() {  
    return new FMModel(httpHelperProvider.get());
  }

  public static Factory<FMModel> create(Provider<HttpHelper> httpHelperProvider) {  
    return new FMModel_Factory(httpHelperProvider);
  }
}
