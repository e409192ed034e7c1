/*
 * Supplies QuizPresenter instances for injection. Each get() call asks the provider for a
 * QuizModel and wraps it in a new presenter, so presenters share a model only if the provider
 * returns the same one.
 */
package com.sylanix.quiz.mvp.presenter;

import com.sylanix.quiz.mvp.model.QuizModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuizPresenter_Factory implements Factory<QuizPresenter> {
  private final Provider<QuizModel> quizModelProvider;

  public QuizPresenter_Factory(Provider<QuizModel> quizModelProvider) {
    this.quizModelProvider = quizModelProvider;
  }

  @Override
  public QuizPresenter get() {
    return new QuizPresenter(quizModelProvider.get());
  }

  public static Factory<QuizPresenter> create(Provider<QuizModel> quizModelProvider) {
    return new QuizPresenter_Factory(quizModelProvider);
  }
}
