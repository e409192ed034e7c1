/*
 * Dagger factory that builds a new CoreWordsModel on each get(), passing it the HttpHelper
 * obtained from the injected provider at that moment.
 */
package com.sylanix.library.mvp.corewords.model;

import com.sylanix.lib_common.data.network.HttpHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreWordsModel_Factory implements Factory<CoreWordsModel> {
  private final Provider<HttpHelper> mHttpHelperProvider;

  public CoreWordsModel_Factory(Provider<HttpHelper> mHttpHelperProvider) {
    this.mHttpHelperProvider = mHttpHelperProvider;
  }

  @Override
  public CoreWordsModel get() {
    return new CoreWordsModel(mHttpHelperProvider.get());
  }

  /**
   * Gives the same result as the constructor, typed as the Factory interface.
   */
  public static Factory<CoreWordsModel> create(Provider<HttpHelper> mHttpHelperProvider) {
    return new CoreWordsModel_Factory(mHttpHelperProvider);
  }
}
