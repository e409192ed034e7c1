/*
 * Fills a QuizActivity's presenter field: injectMembers draws a QuizPresenter from the provider on
 * every call and hands it to the base activity's injector.
 */
package com.sylanix.quiz.mvp.activity;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.quiz.mvp.presenter.QuizPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuizActivity_MembersInjector implements MembersInjector<QuizActivity> {
  private final Provider<QuizPresenter> mPresenterProvider;

  public QuizActivity_MembersInjector(Provider<QuizPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory matching the constructor.
   */
  public static MembersInjector<QuizActivity> create(Provider<QuizPresenter> mPresenterProvider) {
    return new QuizActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QuizActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
