/*
 * Provides QuizResultPresenter for injection. create always returns the same shared factory
 * instance, yet each get() call still builds a new presenter.
 */
package com.sylanix.quiz.mvp.result.presenter;

import dagger.internal.Factory;

public final class QuizResultPresenter_Factory implements Factory<QuizResultPresenter> {
  private static final QuizResultPresenter_Factory INSTANCE = new QuizResultPresenter_Factory();

  @Override
  public QuizResultPresenter get() {
    return new QuizResultPresenter();
  }

  public static Factory<QuizResultPresenter> create() {
    return INSTANCE;
  }
}
