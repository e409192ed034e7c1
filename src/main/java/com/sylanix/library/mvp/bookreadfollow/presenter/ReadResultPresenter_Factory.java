/*
 * Returns a new ReadResultPresenter from each get(), handing it the ReadResultModel the provider
 * yields at that moment. The static create wraps the provider without calling it.
 */
package com.sylanix.library.mvp.bookreadfollow.presenter;

import com.sylanix.library.mvp.bookreadfollow.model.ReadResultModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReadResultPresenter_Factory implements Factory<ReadResultPresenter> {
  private final Provider<ReadResultModel> modelProvider;

  public ReadResultPresenter_Factory(Provider<ReadResultModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public ReadResultPresenter get() {
    return new ReadResultPresenter(modelProvider.get());
  }

  public static Factory<ReadResultPresenter> create(Provider<ReadResultModel> modelProvider) {
    return new ReadResultPresenter_Factory(modelProvider);
  }
}
