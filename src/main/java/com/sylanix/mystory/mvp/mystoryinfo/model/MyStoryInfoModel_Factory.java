/*
 * Dagger factory whose get builds a new MyStoryInfoModel on each call, from the HttpHelper that
 * the provider returns at that moment.
 */
package com.sylanix.mystory.mvp.mystoryinfo.model;

import com.sylanix.lib_common.data.network.HttpHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyStoryInfoModel_Factory implements Factory<MyStoryInfoModel> {
  private final Provider<HttpHelper> helperProvider;

  public MyStoryInfoModel_Factory(Provider<HttpHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public MyStoryInfoModel get() {
    return new MyStoryInfoModel(helperProvider.get());
  }

  public static Factory<MyStoryInfoModel> create(Provider<HttpHelper> helperProvider) {
    return new MyStoryInfoModel_Factory(helperProvider);
  }
}
