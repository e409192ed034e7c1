/*
 * Fills a SentencesActivity's presenter field with a GamePresenter taken from the held Provider,
 * passing it through MvpActivity_MembersInjector. create is a static factory for the injector.
 */
package com.sylanix.game.mvp.controller;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.game.mvp.presenter.GamePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SentencesActivity_MembersInjector implements MembersInjector<SentencesActivity> {
  private final Provider<GamePresenter> mPresenterProvider;

  public SentencesActivity_MembersInjector(Provider<GamePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SentencesActivity> create(Provider<GamePresenter> mPresenterProvider) {
    return new SentencesActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SentencesActivity instance) {
    // Calls get() once per injection, so whether the activity receives a new or a shared presenter
    // depends on the Provider supplied.
    MvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
