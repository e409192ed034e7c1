/*
 * Dagger factory whose get builds a new MyStoryInfoPresenter on each call. It injects whatever
 * MyStoryInfoModel the model provider returns at that moment.
 */
package com.sylanix.mystory.mvp.mystoryinfo.presenter;

import com.sylanix.mystory.mvp.mystoryinfo.model.MyStoryInfoModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyStoryInfoPresenter_Factory implements Factory<MyStoryInfoPresenter> {
  private final Provider<MyStoryInfoModel> modelProvider;

  public MyStoryInfoPresenter_Factory(Provider<MyStoryInfoModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public MyStoryInfoPresenter get() {
    return new MyStoryInfoPresenter(modelProvider.get());
  }

  public static Factory<MyStoryInfoPresenter> create(Provider<MyStoryInfoModel> modelProvider) {
    return new MyStoryInfoPresenter_Factory(modelProvider);
  }
}
