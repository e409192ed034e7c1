/*
 * Dagger factory that builds a new CoreWordsPresenter on each get(), passing it the CoreWordsModel
 * obtained from the injected provider at that moment.
 */
package com.sylanix.library.mvp.corewords.presenter;

import com.sylanix.library.mvp.corewords.model.CoreWordsModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreWordsPresenter_Factory implements Factory<CoreWordsPresenter> {
  private final Provider<CoreWordsModel> mModelProvider;

  public CoreWordsPresenter_Factory(Provider<CoreWordsModel> mModelProvider) {
    this.mModelProvider = mModelProvider;
  }

  @Override
  public CoreWordsPresenter get() {
    return new CoreWordsPresenter(mModelProvider.get());
  }

  /**
   * Gives the same result as the constructor, typed as the Factory interface.
   */
  public static Factory<CoreWordsPresenter> create(Provider<CoreWordsModel> mModelProvider) {
    return new CoreWordsPresenter_Factory(mModelProvider);
  }
}
