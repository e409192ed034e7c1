/*
 * Dagger members injector for WordsPkActivity. On each injectMembers it fetches a GamePresenter
 * from its provider and hands it to MvpActivity_MembersInjector.injectMPresenter, which sets the
 * activity's presenter.
 */
package com.sylanix.game.mvp.controller;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.game.mvp.presenter.GamePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WordsPkActivity_MembersInjector implements MembersInjector<WordsPkActivity> {
  private final Provider<GamePresenter> mPresenterProvider;

  public WordsPkActivity_MembersInjector(Provider<GamePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WordsPkActivity> create(
      Provider<GamePresenter> mPresenterProvider) {
    return new WordsPkActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WordsPkActivity instance) {
    // The provider is asked on every injection, so whether a fresh presenter is built depends on
    // the provider's scope.
    MvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
