/*
 * Dagger factory that builds a new FMPresenter on every get(), passing the FMModel that the
 * provider returns at that call; create() only wraps the provider.
 */
package com.sylanix.fm.mvp.fmentrance.presenter;

import com.sylanix.fm.mvp.fmentrance.model.FMModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FMPresenter_Factory implements Factory<FMPresenter> {
  private final Provider<FMModel> modelProvider;

  public FMPresenter_Factory(Provider<FMModel> modelProvider) {  
    this.modelProvider = modelProvider;
  }

  @Override
  public FMPresenter get() {  
    return new FMPresenter(modelProvider.get());
  }

  public static Factory<FMPresenter> create(Provider<FMModel> modelProvider) {  
    return new FMPresenter_Factory(modelProvider);
  }
}
