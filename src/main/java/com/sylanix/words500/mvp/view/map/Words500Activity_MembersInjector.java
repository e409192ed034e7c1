/*
 * Injects a Words500Activity by taking a Words500Presenter from the provider and handing it to
 * MvpActivity_MembersInjector.injectMPresenter. Each injectMembers call asks the provider again,
 * so the provider's scope decides whether activities share a presenter.
 */
package com.sylanix.words500.mvp.view.map;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.words500.mvp.presenter.Words500Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Words500Activity_MembersInjector implements MembersInjector<Words500Activity> {
  private final Provider<Words500Presenter> mPresenterProvider;

  public Words500Activity_MembersInjector(Provider<Words500Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<Words500Activity> create(
      Provider<Words500Presenter> mPresenterProvider) {
    return new Words500Activity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(Words500Activity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
