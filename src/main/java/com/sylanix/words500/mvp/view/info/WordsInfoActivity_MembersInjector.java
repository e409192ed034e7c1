/*
 * Dagger members injector for the activity: each injectMembers call takes a presenter from the
 * provider and passes it to MvpActivity_MembersInjector.injectMPresenter, which sets the base
 * class's presenter field. create and the constructor only store the provider.
 */
package com.sylanix.words500.mvp.view.info;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.words500.mvp.presenter.Words500Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WordsInfoActivity_MembersInjector implements MembersInjector<WordsInfoActivity> {
  private final Provider<Words500Presenter> mPresenterProvider;

  public WordsInfoActivity_MembersInjector(Provider<Words500Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WordsInfoActivity> create(
      Provider<Words500Presenter> mPresenterProvider) {
    return new WordsInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WordsInfoActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
