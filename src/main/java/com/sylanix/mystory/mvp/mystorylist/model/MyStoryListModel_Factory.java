/*
 * Implements Dagger's Factory for MyStoryListModel. get builds a new model on every call from the
 * HttpHelper its provider supplies, and create wraps a provider in a new factory.
 */
package com.sylanix.mystory.mvp.mystorylist.model;

import com.sylanix.lib_common.data.network.HttpHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyStoryListModel_Factory implements Factory<MyStoryListModel> {
  private final Provider<HttpHelper> helperProvider;

  public MyStoryListModel_Factory(Provider<HttpHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public MyStoryListModel get() {
    return new MyStoryListModel(helperProvider.get());
  }

  public static Factory<MyStoryListModel> create(Provider<HttpHelper> helperProvider) {
    return new MyStoryListModel_Factory(helperProvider);
  }
}
