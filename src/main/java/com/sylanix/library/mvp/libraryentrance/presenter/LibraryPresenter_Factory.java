/*
 * Builds LibraryPresenter for Dagger: each get call asks the stored Provider for a LibraryModel
 * and passes it to the injected constructor, so the presenter shares whatever scope that provider
 * gives. create wraps a provider in a new factory.
 */
package com.sylanix.library.mvp.libraryentrance.presenter;

import com.sylanix.library.mvp.libraryentrance.model.LibraryModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LibraryPresenter_Factory implements Factory<LibraryPresenter> {
  private final Provider<LibraryModel> libraryModelProvider;

  public LibraryPresenter_Factory(Provider<LibraryModel> libraryModelProvider) {
    this.libraryModelProvider = libraryModelProvider;
  }

  @Override
  public LibraryPresenter get() {
    return new LibraryPresenter(libraryModelProvider.get());
  }

  public static Factory<LibraryPresenter> create(Provider<LibraryModel> libraryModelProvider) {
    return new LibraryPresenter_Factory(libraryModelProvider);
  }
}
