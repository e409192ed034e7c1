/*
 * Dagger factory that builds a new LibraryModel on each get(), passing it the HttpHelper obtained
 * from the injected provider at that moment.
 */
package com.sylanix.library.mvp.libraryentrance.model;

import com.sylanix.lib_common.data.network.HttpHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LibraryModel_Factory implements Factory<LibraryModel> {
  private final Provider<HttpHelper> helperProvider;

  public LibraryModel_Factory(Provider<HttpHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public LibraryModel get() {
    return new LibraryModel(helperProvider.get());
  }

  /**
   * Gives the same result as the constructor, typed as the Factory interface.
   */
  public static Factory<LibraryModel> create(Provider<HttpHelper> helperProvider) {
    return new LibraryModel_Factory(helperProvider);
  }
}
