/*
 * Gives WordCardActivity its presenter: injectMembers fetches a WordCardPresenter from the stored
 * provider on every call and hands it, with the activity, to
 * MvpActivity_MembersInjector.injectMPresenter from the MVP base. create is the static way to
 * build one.
 */
package com.sylanix.library.mvp.wordcard;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.library.mvp.wordcard.presenter.WordCardPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WordCardActivity_MembersInjector implements MembersInjector<WordCardActivity> {
  private final Provider<WordCardPresenter> mPresenterProvider;

  public WordCardActivity_MembersInjector(Provider<WordCardPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WordCardActivity> create(
      Provider<WordCardPresenter> mPresenterProvider) {
    return new WordCardActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WordCardActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
