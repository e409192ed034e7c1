/*
 * Dagger members injector that sets the presenter of a CoreWordsActivity to a CoreWordsPresenter
 * taken from the provider, handing the field write to the MvpActivity injector.
 */
package com.sylanix.library.mvp.corewords;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.library.mvp.corewords.presenter.CoreWordsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoreWordsActivity_MembersInjector implements MembersInjector<CoreWordsActivity> {
  private final Provider<CoreWordsPresenter> mPresenterProvider;

  public CoreWordsActivity_MembersInjector(Provider<CoreWordsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CoreWordsActivity> create(Provider<CoreWordsPresenter> mPresenterProvider) {
    return new CoreWordsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CoreWordsActivity instance) {
    // get() is called on every injection, so whether activities share one presenter depends on how
    // the provider is scoped.
    MvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
