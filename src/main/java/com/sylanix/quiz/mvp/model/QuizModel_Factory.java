/*
 * Supplies QuizModel instances for injection. Each get() call builds a new QuizModel from whatever
 * HttpHelper the provider returns, and create wraps a provider in a new factory.
 */
package com.sylanix.quiz.mvp.model;

import com.sylanix.lib_common.data.network.HttpHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuizModel_Factory implements Factory<QuizModel> {
  private final Provider<HttpHelper> httpHelperProvider;

  public QuizModel_Factory(Provider<HttpHelper> httpHelperProvider) {
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public QuizModel get() {
    return new QuizModel(httpHelperProvider.get());
  }

  public static Factory<QuizModel> create(Provider<HttpHelper> httpHelperProvider) {
    return new QuizModel_Factory(httpHelperProvider);
  }
}
