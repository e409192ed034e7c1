/*
 * Implements Dagger's Factory for MyStoryListPresenter. On each call, get asks the model provider
 * for a MyStoryListModel and builds a new presenter around it, while create is the static entry
 * point that wraps a provider.
 */
package com.sylanix.mystory.mvp.mystorylist.presenter;

import com.sylanix.mystory.mvp.mystorylist.model.MyStoryListModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyStoryListPresenter_Factory implements Factory<MyStoryListPresenter> {
  private final Provider<MyStoryListModel> modelProvider;

  public MyStoryListPresenter_Factory(Provider<MyStoryListModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public MyStoryListPresenter get() {
    return new MyStoryListPresenter(modelProvider.get());
  }

  public static Factory<MyStoryListPresenter> create(Provider<MyStoryListModel> modelProvider) {
    return new MyStoryListPresenter_Factory(modelProvider);
  }
}
