/*
 * Supplies FeedbackPresenter through the dagger Factory interface; each get asks the provider for
 * a FeedbackModle and builds a new presenter around it, so presenters share a model only if the
 * provider does.
 */
package com.sylanix.usercenter.mvp.feedback;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackPresenter_Factory implements Factory<FeedbackPresenter> {
  private final Provider<FeedbackModle> modleProvider;

  public FeedbackPresenter_Factory(Provider<FeedbackModle> modleProvider) {  
    this.modleProvider = modleProvider;
  }

  @Override
  public FeedbackPresenter get() {  
    return new FeedbackPresenter(modleProvider.get());
  }

  public static Factory<FeedbackPresenter> create(Provider<FeedbackModle> modleProvider) {  
    return new FeedbackPresenter_Factory(modleProvider);
  }
}
