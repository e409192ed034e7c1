/*
 * Builds a BookDownloadModel for injection. Every get asks the HttpHelper provider for a helper
 * and returns a new model, and create only wraps the constructor.
 */
package com.sylanix.library.mvp.bookdownloadactivity.model;

import com.sylanix.lib_common.data.network.HttpHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookDownloadModel_Factory implements Factory<BookDownloadModel> {
  private final Provider<HttpHelper> helperProvider;

  public BookDownloadModel_Factory(Provider<HttpHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public BookDownloadModel get() {
    return new BookDownloadModel(helperProvider.get());
  }

  public static Factory<BookDownloadModel> create(Provider<HttpHelper> helperProvider) {
    return new BookDownloadModel_Factory(helperProvider);
  }
}
