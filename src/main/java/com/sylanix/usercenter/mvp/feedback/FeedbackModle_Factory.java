/*
 * Supplies FeedbackModle through the dagger Factory interface: each get builds a new model from
 * the HttpHelper the provider returns at that moment, and create wraps a provider in a factory.
 */
package com.sylanix.usercenter.mvp.feedback;

import com.sylanix.lib_common.data.network.HttpHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackModle_Factory implements Factory<FeedbackModle> {
  private final Provider<HttpHelper> helperProvider;

  public FeedbackModle_Factory(Provider<HttpHelper> helperProvider) {  
    this.helperProvider = helperProvider;
  }

  @Override
  public FeedbackModle get() {  
    return new FeedbackModle(helperProvider.get());
  }

  public static Factory<FeedbackModle> create(Provider<HttpHelper> helperProvider) {  
    return new FeedbackModle_Factory(helperProvider);
  }
}
