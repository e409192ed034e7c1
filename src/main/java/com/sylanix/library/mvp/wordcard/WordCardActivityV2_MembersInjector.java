/*
 * Supplies WordCardActivityV2 with its presenter: each injectMembers call takes a
 * WordCardPresenter from the stored provider and passes it with the activity to
 * MvpActivity_MembersInjector.injectMPresenter, the injector of the shared MVP base. create wraps
 * a provider in a new injector.
 */
package com.sylanix.library.mvp.wordcard;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.library.mvp.wordcard.presenter.WordCardPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WordCardActivityV2_MembersInjector
    implements MembersInjector<WordCardActivityV2> {
  private final Provider<WordCardPresenter> mPresenterProvider;

  public WordCardActivityV2_MembersInjector(Provider<WordCardPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WordCardActivityV2> create(
      Provider<WordCardPresenter> mPresenterProvider) {
    return new WordCardActivityV2_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WordCardActivityV2 instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
