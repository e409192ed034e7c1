/*
 * Dagger members injector for WordsSearchActivity. Each injectMembers call takes a
 * Words500Presenter from the provider and hands it to
 * MvpActivity_MembersInjector.injectMPresenter, which sets the activity's presenter field. create
 * is the static factory that builds an injector around the provider.
 */
package com.sylanix.words500.mvp.view.lib;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.words500.mvp.presenter.Words500Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WordsSearchActivity_MembersInjector  implements MembersInjector<WordsSearchActivity> {
  private final Provider<Words500Presenter> mPresenterProvider;

  public WordsSearchActivity_MembersInjector(Provider<Words500Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WordsSearchActivity> create(Provider<Words500Presenter> mPresenterProvider) {
    return new WordsSearchActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WordsSearchActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
