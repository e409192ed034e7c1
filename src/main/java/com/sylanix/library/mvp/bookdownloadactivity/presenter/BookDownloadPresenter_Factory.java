/*
 * Creates a BookDownloadPresenter for injection. Each get fetches a BookDownloadModel and a
 * PreviewModel from their providers and passes them to the presenter constructor in that order.
 * The static create only wraps the two providers, so no dependency is resolved until get runs.
 */
package com.sylanix.library.mvp.bookdownloadactivity.presenter;

import com.sylanix.library.mvp.bookdownloadactivity.model.BookDownloadModel;
import com.sylanix.library.mvp.bookpreview.model.PreviewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookDownloadPresenter_Factory implements Factory<BookDownloadPresenter> {
  private final Provider<BookDownloadModel> modelProvider;

  private final Provider<PreviewModel> previewModelProvider;

  public BookDownloadPresenter_Factory(
      Provider<BookDownloadModel> modelProvider, Provider<PreviewModel> previewModelProvider) {
    this.modelProvider = modelProvider;
    this.previewModelProvider = previewModelProvider;
  }

  @Override
  public BookDownloadPresenter get() {
    return new BookDownloadPresenter(modelProvider.get(), previewModelProvider.get());
  }

  public static Factory<BookDownloadPresenter> create(
      Provider<BookDownloadModel> modelProvider, Provider<PreviewModel> previewModelProvider) {
    return new BookDownloadPresenter_Factory(modelProvider, previewModelProvider);
  }
}
