/*
 * Creates a ReadFollowPresenter on each get() from the ReadFollowModel the provider yields at that
 * call. create only stores the provider, so building the factory triggers no model construction.
 */
package com.sylanix.library.mvp.bookreadfollow.presenter;

import com.sylanix.library.mvp.bookreadfollow.model.ReadFollowModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReadFollowPresenter_Factory implements Factory<ReadFollowPresenter> {
  private final Provider<ReadFollowModel> modelProvider;

  public ReadFollowPresenter_Factory(Provider<ReadFollowModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public ReadFollowPresenter get() {
    return new ReadFollowPresenter(modelProvider.get());
  }

  public static Factory<ReadFollowPresenter> create(Provider<ReadFollowModel> modelProvider) {
    return new ReadFollowPresenter_Factory(modelProvider);
  }
}
