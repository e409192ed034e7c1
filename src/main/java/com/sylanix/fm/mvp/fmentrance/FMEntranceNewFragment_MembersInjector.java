/*
 * Supplies an FMEntranceNewFragment with its presenter. The constructor or create keeps a
 * provider. Each injectMembers call asks that provider for an FMPresenter and hands it to the
 * shared MvpFragment injection step, so the fragment must already exist before it is injected.
 */
package com.sylanix.fm.mvp.fmentrance;

import com.sylanix.businesslib.base.MvpFragment_MembersInjector;
import com.sylanix.fm.mvp.fmentrance.presenter.FMPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FMEntranceNewFragment_MembersInjector implements MembersInjector<FMEntranceNewFragment> {
  private final Provider<FMPresenter> mPresenterProvider;

  public FMEntranceNewFragment_MembersInjector(Provider<FMPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FMEntranceNewFragment> create(
      Provider<FMPresenter> mPresenterProvider) {
    return new FMEntranceNewFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FMEntranceNewFragment instance) {
    MvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
