/*
 * Dagger members injector for QuizResultActivity. create wraps a presenter Provider, and
 * injectMembers asks that provider for a presenter and passes it to
 * MvpActivity_MembersInjector.injectMPresenter, which sets the activity's presenter.
 */
package com.sylanix.quiz.mvp.result.view;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.quiz.mvp.result.presenter.QuizResultPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuizResultActivity_MembersInjector
    implements MembersInjector<QuizResultActivity> {
  private final Provider<QuizResultPresenter> mPresenterProvider;

  public QuizResultActivity_MembersInjector(Provider<QuizResultPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QuizResultActivity> create(
      Provider<QuizResultPresenter> mPresenterProvider) {
    return new QuizResultActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QuizResultActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
